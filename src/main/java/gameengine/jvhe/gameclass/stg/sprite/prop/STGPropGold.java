/*
 * A gold pickup that keeps its position until the hero comes within 150 pixels. It then homes in
 * on the hero, with its step growing from 6 to 14 pixels per frame. When it touches the hero, it
 * adds its gold value to the score, passes its type to the scene's addGold, plays the pop sound
 * and disables itself. The state goes from normal to follow in update, and back to normal only
 * through enable. Unlike the other props, it does not move by its angle or speed, and it does not
 * check the hero's hp before pickup.
 */
package gameengine.jvhe.gameclass.stg.sprite.prop;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropGoldData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.IntegerMathTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.CLine;
import toolset.java.math.geometry.shape.UPPoint;

/**
 * 游戏中道具类:金币
 * 
 */
public class STGPropGold extends STGProp {
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_FOLLOW_HERO = 1;
	private static final int FOLLOW_RANGE = 150;
	private static final int MAX_FOLLOW_SPEED = 14;
	private static final int MIN_FOLLOW_SPEED = 6;
	private static final int SMART_FOLLOW_DELAY = 2;
	private STGPropGoldData data;
	private STGHero hero;
	private CLine followLine;
	/**
	 * Counts the frames left before the follow line is recomputed. Starting at 0 makes the first
	 * follow step rebuild the line from the current positions.
	 */
	private int smartFollowDelay = 0;
	private int state = TYPE_NORMAL;
	private int actionMoveId;
	private int goldValue;
	private int followFlySpeed;
	private String type;
	private int count;

	public STGPropGold() {
		initAngle();
	}

	/**
	 * 游戏中道具设置数据Id
	 * 
	 * @param id
	 *            数据id
	 */
	public void setDataId(String id) {
		data = (STGPropGoldData) STGData.getInstance().getPropData(id);
		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			super.setDataId(id);
			animationId = data.getAnimationId();
			durable = data.getDurable();
			speed = data.getSpeed();
			goldValue = data.getGoldValue();
			type = data.getType();
			initAnimation(animationId);
			initAction(data);
		}
	}

	/**
	 * 游戏中道具的使能
	 */
	public void enable() {
		// Resetting the state makes a reused gold start in normal state. followFlySpeed is set
		// again when the prop next enters follow.
		state = TYPE_NORMAL;
		super.enable();
	}

	/**
	 * 游戏中道具的动作Id
	 * 
	 * @param data
	 *            数据
	 */
	public void initAction(STGPropGoldData data) {
		String strActionMoveId = data.getActionMoveId();
		actionMoveId = getActionId(strActionMoveId);
		playAnimation(actionMoveId, -1);
	}

	/**
	 * 游戏中道具的初始化角度
	 */
	private void initAngle() {
		angle = IntegerMathTools.Random(30, 60);
	}

	/**
	 * 游戏中道具检测是否追寻主角
	 * 
	 * @return 主角是否在追寻范围内
	 */
	private boolean checkFollowHeroRange() {
		STGHero hero = STGGameScene.getInstance().getGameLayer().getHero();
		UPPoint heroPoint = new UPPoint();
		heroPoint.setX(hero.getX());
		heroPoint.setY(hero.getY());

		// The range test checks the hero's position point, not its boxes, against a circle of
		// radius FOLLOW_RANGE centred on this prop.
		return Geometry2D.isPointInCircle(heroPoint, this.getX(), this.getY(), FOLLOW_RANGE);
	}

	/**
	 * 游戏中道具追踪主角
	 */
	private void followHero() {
		STGHero hero = STGGameScene.getInstance().getGameLayer().getHero();
		float heroY = hero.getY();
		float heroX = hero.getX();
		float x = this.getX();
		float y = this.getY();

		float dx = Math.abs(heroX - x);
		float dy = Math.abs(heroY - y);
		// Snaps onto the hero once it is within one step. For example, at speed 6, dx 3 and dy 4
		// give 25, which is below 36.
		if (dx * dx + dy * dy < followFlySpeed * followFlySpeed) {
			this.setPosition(heroX, heroY);
		} else {
			// 找出直线
			if (followLine == null) {
				followLine = CLine.CreateLineByTwoPointsMode(x, y, heroX, heroY);
			}
			// Pre-decrementing with SMART_FOLLOW_DELAY 2 refreshes the line every second step, so
			// the path bends toward a moving hero.
			if (--smartFollowDelay <= 0) {
				followLine.setToTwoPointsMode(x, y, heroX, heroY);
				smartFollowDelay = SMART_FOLLOW_DELAY;
			}

			// 沿着这条直线求下一步的位置
			float followSpeed = followFlySpeed;
			// The step is negative when the hero lies to the left, so the prop moves toward the
			// hero along x.
			if (x > heroX) {
				if (followSpeed > 0) {
					followSpeed = -followSpeed;
				}
			}

			// When the horizontal gap is under one step, the prop moves straight up or down by the
			// full speed instead of stepping along a near-vertical line.
			if (Math.abs(heroX - x) < followFlySpeed) {
				if (y > heroY) {
					y -= followFlySpeed;
				} else {
					y += followFlySpeed;
				}
			} else {
				x = followLine.GetXByOffset(x, followSpeed);
				// y is read from the line at x truncated to an int.
				y = followLine.GetYByX((int) x);
			}
			this.setPosition(x, y);

			// 修改状态
			if (followFlySpeed < MAX_FOLLOW_SPEED) {
				// The speed grows by one per follow step: 6, 7 and so on, reaching 14 after 8
				// steps and staying there.
				++followFlySpeed;
			}

		}
	}

	/**
	 * 游戏中道具与主角碰撞检测
	 */
	public void heroCollide() {
		hero = STGGameScene.getInstance().getGameLayer().getHero();
		// There is no hp check here, so gold is collected whatever the hero's hp.
		int count = hero.getBoxCount(2);
		for (int i = 0; i < count; i++) {
			short[] colBox = getBox(2, 0);
			short[] heroColBox = hero.getBox(2, i);
			if (colBox != null && heroColBox != null && Geometry2D.IsRectIntersectsRect(getX() + colBox[0],
					getY() + colBox[1], colBox[2], colBox[3], hero.getX() + heroColBox[0], hero.getY() + heroColBox[1],
					heroColBox[2], heroColBox[3])) {
				STGGameScene.getInstance().addScore(goldValue);
				STGGameScene.getInstance().addGold(type);
				playSound();
				unable();
			}
		}
	}

	/**
	 * 游戏中道具获取金币值
	 * 
	 * @return goldValue 金币值
	 */
	public int getGoldValue() {
		return goldValue;
	}

	/**
	 * 道具的销毁
	 */
	private void propDestroy() {
		/*-----销毁-----*/
		if (count >= durable) {
			// After durable updates, an edge touch disables the gold. The edge tests also nudge it
			// 5 pixels inward.
			if (isCollideHorizontalWithScreen() || isCollideVerticalWithScreen()) {
				unable();
			}
		}
	}

	/**
	 * 游戏中道具的更新
	 */
	public void update() {
		super.update();
		count++;
		int sceneVerticalMoveSpeed = gameLayer.getSceneVerticalMoveSpeed();
		GECamera camera = gameLayer.getCamera();
		// The base update subtracts the scroll speed only when camera y is positive, and this
		// zeroes the speed otherwise. In normal state, the addition below cancels the base shift,
		// so y stays put. In follow state, the base shift still applies before followHero.
		if (camera.getY() <= 0) {
			sceneVerticalMoveSpeed = 0;
		}
		if (state == TYPE_NORMAL) {
			setY(getY() + sceneVerticalMoveSpeed);
			// The range is rechecked on every normal-state update. Entering follow restarts the
			// step at MIN_FOLLOW_SPEED.
			if (checkFollowHeroRange()) {
				state = TYPE_FOLLOW_HERO;
				followFlySpeed = MIN_FOLLOW_SPEED;
			}
		} else if (state == TYPE_FOLLOW_HERO) {
			followHero();
		}
		heroCollide();
		propDestroy();
	}

	/**
	 * 游戏中道具的画出
	 */
	public void draw(UPGraphics g) {
		super.draw(g);
	}
}
