/*
 * Carries out one spawn step of a born point from its order datum. For a boss it enables the pool
 * manager's boss unit at the entry position. Otherwise it takes an air or ground enemy from the
 * matching pool, gives it enemy data and a track, and registers it as alive. In both cases it sets
 * the unit's depth from its type. enemyUnit holds the last unit spawned, and isEnemyMiss reads it
 * to decide when a loop may restart.
 */
package gameengine.jvhe.gameclass.stg.sprite.point;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGEnemyData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGOrderData;
import gameengine.jvhe.gameclass.stg.sprite.boss.STGBoss;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGBattleplane;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPool;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGTank;
import gameengine.jvhe.gameclass.stg.track.STGCircleTrack;
import gameengine.jvhe.gameclass.stg.track.STGNormalTrack;
import gameengine.jvhe.gameclass.stg.track.STGTrack;
import gameengine.jvhe.unifyplatform.UPDebugTools;

public class STGOrder {
	private STGEnemy enemyUnit;
	private STGOrderData orderData;

	public void setOrderData(STGOrderData orderData) {
		this.orderData = orderData;
	}

	// 0 = air, 1 = ground, -1 = unknown type
	private int getEnemyType(String type) {
		if ("air".equals(type)) {
			return 0;
		} else if ("ground".equals(type)) {
			return 1;
		} else {
			UPDebugTools.logError("enemy type:" + type + "error!");

			return -1;
		}
	}

	public String getBossID() {
		// For a boss order, the airplane id field holds the boss id.
		return orderData.isBoss() ? orderData.getAirPlaneId() : null;
	}

	private void setZ(String enemyType) {
		// Air units get z 3 and ground units z 1. An unknown type logs an error again and leaves z
		// unchanged.
		int type = getEnemyType(enemyType);

		if (type == 0) {
			enemyUnit.setZ(3);
		} else if (type == 1) {
			enemyUnit.setZ(1);
		}
	}

	
	private STGEnemy bornEnemy(STGEnemyPoolManager enemyPoolManager, int type) {
		STGEnemyPool enemyPool = enemyPoolManager.getEnmeyPool(type);
		// The type selects both the pool and the concrete class that the pooled element is cast
		// to.
		if (type == 0) {
			enemyUnit = (STGBattleplane) enemyPool.getElement();
		} else if (type == 1) {
			enemyUnit = (STGTank) enemyPool.getElement();
		}

		// Data and track are attached before initBorn, which receives the pool the unit came from.
		createEnemyTrack(type);
		enemyUnit.initBorn(enemyPool);

		return enemyUnit;
	}

	public void bornEnemy() {
		String enemyType = orderData.getEnemyType();
		STGEnemyPoolManager enemyPoolManager = STGEnemyPoolManager.getInstacne();

		// The boss bypasses the pools and tracks and is not added to the alive list.
		if (orderData.isBoss()) {
			enemyUnit = enemyPoolManager.getBossUnit();

			((STGBoss) enemyUnit).setStartPosition(orderData.getEnterX(), orderData.getEnterY());

			enemyUnit.enable();

			setZ(enemyType);
		} else {
			// With an unknown type neither case runs, so setZ and addAliveEnemy receive the unit
			// from the previous call, or null on the first call.
			switch (getEnemyType(enemyType)) {
			case 0:
				bornEnemy(enemyPoolManager, 0);
				break;
			case 1:
				bornEnemy(enemyPoolManager, 1);
				break;
			}

			setZ(enemyType);

			enemyPoolManager.addAliveEnemy(enemyUnit);
		}

	}

	private STGEnemyData getEnemyData(int type) {
		STGData data = STGData.getInstance();
		String enemyId = orderData.getAirPlaneId();
		STGEnemyData enemyData = null;

		// Air enemies use airplane track data and ground enemies use tank data, both keyed by the
		// order's airplane id.
		if (type == 0) {
			enemyData = data.getAirplaneTrackData(enemyId);
		} else if (type == 1) {
			enemyData = data.getTankData(enemyId);
		}

		if (enemyData == null) {
			UPDebugTools.logError("没有敌人类型:" + enemyId + "数据!");

			return null;
		}

		return enemyData;
	}

	private void createEnemyTrack(int type) {
		STGEnemyData enemyData = getEnemyData(type);
		enemyUnit.setData(enemyData);

		// getSpeed dereferences the result, so an id with no data logs an error and then fails
		// here.
		int speed = enemyData.getSpeed();
		int angle = enemyData.getAngle();

		String circleTrackId = orderData.getCircleTrackId();
		String trackId = orderData.getTrackId();

		STGTrack enemyManager;

		// An empty circle track id selects a plain track; any other value builds a circle track
		// from both ids. A null circle track id throws here.
		if (circleTrackId.equals("")) {
			enemyManager = createTrack(trackId, enemyUnit, speed, angle);
		} else {
			enemyManager = createTrack(trackId, circleTrackId, enemyUnit, speed,
					angle);
		}

		enemyUnit.setTrackManager(enemyManager);
	}

	private STGNormalTrack createTrack(String trackId, STGEnemy enemy,
			int speed, int angle) {
		int enterX = orderData.getEnterX();
		int enterY = orderData.getEnterY();

		STGNormalTrack enemyTrack = new STGNormalTrack(trackId, enemy, speed,
				angle, enterX, enterY);

		return enemyTrack;
	}

	private STGCircleTrack createTrack(String trackId, String circleTrackId,
			STGEnemy enemy, int speed, int angle) {

		int enterX = orderData.getEnterX();
		int enterY = orderData.getEnterY();

		STGCircleTrack bossTrack = new STGCircleTrack(trackId, circleTrackId,
				enemy, speed, angle, enterX, enterY);

		return bossTrack;
	}

	public boolean isEnemyMiss() {
		// Reads the most recent spawn, and fails if bornEnemy has never run.
		return !enemyUnit.isEnable();
	}

}
