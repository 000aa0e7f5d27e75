/*
 * Acts as an invisible spawner that runs a sequence of enemy orders once the camera reaches it.
 * setDataId loads its data and builds one STGOrder per order datum. Each update first latches
 * whether the point has been seen, then stops looping once the boss death effect is over, then
 * advances the current order. Each order spawns on its first tick and lasts durable + 1 updates
 * before the next one starts. A looping point restarts after its last order's enemy is gone.
 */
package gameengine.jvhe.gameclass.stg.sprite.point;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGBornPointData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGOrderData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;

public class STGBornPoint extends GESprite {
	private STGBornPointData data;

	private STGOrder[] orders;
	private STGOrderData orderData = null;

	private int totalOrders = 0;
	private int currentOrder = 0;
	private int orderDelayCounter = 0;

	private boolean isShowInScene = false;
	private boolean isBornEnemysOver = false;
	/** This point's own copy of the data's loop flag, which the shared data keeps for the next play. */
	private boolean isLoop;
	private GECamera camera;

	public STGBornPoint() {
		STGGameLayer gameLayer = STGGameScene.getInstance().getGameLayer();
		camera = gameLayer.getCamera();

		setUpdate(true);
	}

	@Override
	public void setDataId(String id) {
		data = STGData.getInstance().getBornPointData(id);

		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			super.setDataId(id);
			// getOrder and the last-order test use this count to index orders, so it has to equal
			// the length of getOrderDatas.
			totalOrders = data.getOrderNums().length;
			isLoop = data.isLoop();

			initOrders();
		}
	}

	public void initOrders() {
		STGOrderData[] orderDatas = data.getOrderDatas();
		int orderLen = orderDatas.length;

		orders = new STGOrder[orderLen];

		for (int i = 0; i < orderLen; i++) {
			orders[i] = new STGOrder();
			orders[i].setOrderData(orderDatas[i]);
		}
	}

	public String getBossID() {
		String bossID;

		// Returns the boss id of the first order that has one, or null if none do. orders exists
		// only after setDataId has succeeded.
		for (int i = 0; i < orders.length; i++) {
			STGOrder order = orders[i];
			if (order.getBossID() != null) {
				bossID = order.getBossID();
				return bossID;
			}
		}

		bossID = null;
		return bossID;
	}

	/**
	 * Treats the point as having zero size. The flag is only ever set and never cleared, so the
	 * point stays active after the camera moves past it.
	 */
	private void isShowScene() {
		int w = 0;
		int h = 0;

		if ((getX() + w < camera.getX())
				|| (camera.getX() + GEDirector.getInstance().getScreenWidth() < getX())) {
			return;
		}

		if ((getY() + h < camera.getY())
				|| (camera.getY() + GEDirector.getInstance().getScreenHeight() < getY())) {
			return;
		}

		isShowInScene = true;
	}

	@Override
	public boolean isInVisualField() {
		// Once seen, the point stays active while it loops, or until its last order has run.
		if (isShowInScene) {
			if (isLoop) {
				return true;
			} else if (!isBornEnemysOver) {
				return true;
			} else {
				return false;
			}
		}

		return false;

	}


	private STGOrderData getOrder(int order) {
		STGOrderData[] orderDatas = data.getOrderDatas();
		// Indexes past the last order give null. Negative indexes are not checked here.
		return order <= totalOrders - 1 ? orderDatas[order] : null;
	}

	private void setOrderInfo(int currentOrder) {
		// Nothing spawns until the camera has reached the point.
		if (!isShowInScene || currentOrder == -1) {
			return;
		}

		orderData = getOrder(currentOrder);
		if (orderData != null) {
			updataOrder(orderData);
		}
	}

	public void nextOrder(int order) {
		orderDelayCounter = 0;
		setOrderInfo(order);
	}

	private void initOrder() {
		currentOrder = 0;
		orderDelayCounter = 0;
	}

	private void updataOrder(STGOrderData orderData) {
		int durable = orderData.getDurable();

		// The enemy spawns only on the first tick of an order.
		if (orderDelayCounter == 0) {
			orders[currentOrder].bornEnemy();
		}

		orderDelayCounter++;

		// Example: with durable 2, the counter reaches 1, 2 and then 3, and 3 % 3 == 0 moves on to
		// the next order. nextOrder resets the counter and calls back into this method, so the
		// next order spawns in this same update.
		if (orderDelayCounter % (durable + 1) == 0) {
			if (currentOrder == totalOrders - 1) {
				if (isLoop) {
					// A looping point restarts at order 0 only once the last order's enemy is
					// gone. Otherwise the counter keeps running, and the check repeats every
					// durable + 1 updates.
					if (orders[currentOrder].isEnemyMiss()) {
						initOrder();
					}
				} else {
					// After this, isInVisualField returns false. The counter keeps rising but
					// never returns to 0, so no further spawns happen.
					isBornEnemysOver = true;
				}
			} else {
				currentOrder++;
				nextOrder(currentOrder);
			}
		}
	}

	@Override
	public void update() {
		isShowScene();

		// After the boss death effect finishes, looping ends, so the point finishes its current
		// pass and stops.
		if (STGEnemyPoolManager.getInstacne().getBossUnit().isDieEffectOver()) {
			isLoop = false;
		}

		setOrderInfo(currentOrder);
	}

	@Override
	public void draw(UPGraphics g) {
	}

}
