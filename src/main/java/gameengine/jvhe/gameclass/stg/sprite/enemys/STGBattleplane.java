/*
 * Drives a scripted enemy plane. setData loads its stats, animations and shooting interval, and
 * setTrackManager attaches its path. Each frame, update handles death, shooting, ramming the hero,
 * path movement and the turn animation. Planes with a group rate drop props as a group: each kill
 * adds the rate to the layer's shared total, and the kill that brings it to 100 drops its props
 * and resets it. draw tints the plane when it is hit and applies a fixed angle when the data sets
 * one.
 */
package gameengine.jvhe.gameclass.stg.sprite.enemys;

import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGBattleplaneTrackData;
import gameengine.jvhe.gameclass.stg.sprite.flyable.STGEnemyFlyAble;
import gameengine.jvhe.gameclass.stg.track.STGTrack;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.math.Geometry2D;

public class STGBattleplane extends STGEnemy {
	private int leftActionId; // 向左动作id
	private int rightActionId; // 向右动作id
	private STGEnemyFlyAble flyAble; // 飞行能力
	private int groupRate;

	@Override
	public void setData(Object obj) {
		STGBattleplaneTrackData data = (STGBattleplaneTrackData) obj;
		if (data == null) {
			CDebugTools.println("battleplane no exit data!!");
			return;
		}
		try {
			// A failure here is only printed, and loading continues from the track data.
			super.setDataId(data.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		animationId = data.getAnimationId();

		hp = data.getHp();

		attack = data.getAttack();

		groupRate = data.getGroupRate();

		overEffectId = data.getEffectOverId();

		score = data.getScore();

		initBulletMaxInterval(data.getInterval(), data.getIntervalVar());

		initAnimation(animationId);
		initAction(data);

		isEnemy = true;
		set_action(ACTION_MOVE);
		playAnimation(moveActionId, -1);
		// data is assigned last, and setTrackManager and drawSelf both read it, so setData must
		// run before them.
		this.data = data;
	}

	private void initAction(STGBattleplaneTrackData data) {
		String strMoveActionId = data.getActionMoveId();
		moveActionId = getActionId(strMoveActionId);
		String strLeftActionId = data.getActionLeftId();
		leftActionId = getActionId(strLeftActionId);
		String strRightActionId = data.getActionRightId();
		rightActionId = getActionId(strRightActionId);

		// flyAble switches between the move, left and right actions, and the last argument is
		// passed as 0.
		flyAble = new STGEnemyFlyAble(this, moveActionId, leftActionId, rightActionId, 0);
	}

	@Override
	public void setTrackManager(STGTrack enemyManager) {
		this.trackManager = enemyManager;

		// 处理敌机角度
		STGBattleplaneTrackData d = (STGBattleplaneTrackData) data;
		// A nonzero final angle is applied in drawSelf on every draw instead.
		if (d.getFinalAngle() == 0)// 0为不使用预置角度，而使用动态计算的角度。
		{
			this.trackManager.setFinalAngle(true);
		} else {
			this.trackManager.setFinalAngle(false);
		}
	}

	public void updataAction() {
		actor.update();
		// Death is handled on the frame after hurt sets ACTION_DIE. hp is at or below 0 by then,
		// so release does not count a run-away.
		if (isAction(ACTION_DIE)) { // 敌机死亡
			freeProp();
			countFromEnemy();
			release();// 释放敌方飞机内存
			// 动画显示爆炸效果
			gameLayer.showEffect(overEffectId, getX(), getY(), true);
			STGAchievement achievement = STGAchievement.getInstance();
			achievement.addKillEnemy();
		}
	}

	// 判断是否可以结算掉落道具和金币
	private boolean isFreeGroupProp() 
	{
		// With a groupRate of 25 per plane, kills bring the total to 25, 50, 75 and 100. Only the
		// fourth kill drops its props and resets the total.
		return gameLayer.getGroupRate() >= 100;
	}

	// 生成道具
	@Override
	public void bornProp(String proId) 
	{
		// A plane with no group rate drops every rolled prop directly.
		if (groupRate <= 0) {
			gameLayer.bornProp(proId, getX(), getY());
		}// 组队掉落时更新gameLayer的groupRate值
		else if (isFreeGroupProp()) {
			gameLayer.bornProp(proId, getX(), getY());
			gameLayer.setGroupRate(0);
		}
	}

	// 敌机受伤
	@Override
	public void hurt(float attack) {
		// Only a kill adds groupRate to the layer. The drop check runs later in update, through
		// freeProp.
		if (!isAction(ACTION_DIE)) { // 已经进入死亡状态时不再接受攻击
			hp -= attack;
			if (hp <= 0) {
				set_action(ACTION_DIE);
				// Any kill, including overkill below 0, adds to the group rate.
				if (groupRate != 0) {
					gameLayer.updateGroupRate(groupRate);
				}
			} else {
				isShowHurtEffect = true;
			}
		}
	}

	// 攻击英雄
	public void attackHero() {
		hero = gameLayer.getHero();
		int count = getBoxCount(2);
		int heroCount = hero.getBoxCount(2);
		// Both sides use box type 2, with offsets and sizes relative to each sprite's position.
		// break leaves only the inner loop, so the hero can take attack once per overlapping box
		// of this plane per frame.
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < heroCount; j++) {
				short[] colBox = getBox(2, i);
				short[] heroColBox = hero.getBox(2, j);
				if (colBox == null || heroColBox == null)
					continue;
				if (Geometry2D.IsRectIntersectsRect(getX() + colBox[0],
						getY() + colBox[1], colBox[2], colBox[3],
						hero.getX() + heroColBox[0], hero.getY() + heroColBox[1],
						heroColBox[2], heroColBox[3])) {
					hero.hurt(attack);
					break;
				}
			}
		}
	}

	private void freeBullet() {
		// Shooting, and with it the interval counter in shoot, only advances while the plane is
		// inside the screen bounds.
		if (!isCollideHorizontalWithScreen() && !isCollideVerticalWithScreen()) {
			shoot();
		}
	}

	private void countFromEnemy() {
		gameScene.addScore(score);
	}

	@Override
	public void unable() {
		super.unable();
	}

	@Override
	public void update() {
		super.update();
		updataAction();
		freeBullet();
		attackHero();
		if (trackManager != null) {
			trackManager.updata(); // 更新方向
		}

		// Any frame spent outside the screen bounds sets the shared group rate back to 0.
		if (isCollideHorizontalWithScreen() || isCollideVerticalWithScreen()) {
			gameLayer.setGroupRate(0);
		}

		flyAble.update();

	}

	// 画自己
	private void drawSelf(UPGraphics g) {
		// 设置角度
		STGBattleplaneTrackData d = (STGBattleplaneTrackData) data;
		if (d.getFinalAngle() != 0) {
			angle = d.getFinalAngle();
		}
		// 绘制自己
		super.draw(g, (int) angle);
	}

	@Override
	public void draw(UPGraphics g) {
		// 显示受伤效果
		if (isShowHurtEffect) { // 显示敌机掉血
			// The hit color lasts one draw, because restoreHurtEffect resets the color and clears
			// the flag after drawing.
			g.setColor(0x00ff0000);
		}
		drawSelf(g);

		restoreHurtEffect(g);

		drawShadowEffect(g, (int) angle);
	}
}
