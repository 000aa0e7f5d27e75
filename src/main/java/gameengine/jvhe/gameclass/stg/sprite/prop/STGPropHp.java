/*
 * A health pickup that starts at a fixed 45-degree heading and bounces off the screen edges. When
 * it touches a living hero, it adds its hp value to the hero, plays the pop sound and disables
 * itself. setDataId must run before update, because it loads the lifetime, speed, hp value and the
 * move action. Each update scrolls, counts a frame, bounces, moves, tests the hero, then checks
 * removal.
 */
package gameengine.jvhe.gameclass.stg.sprite.prop;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropHpData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.RectangularCoordinateSystemToolset;

/**
 * 游戏中道具类:加血
 * 
 */
public class STGPropHp extends STGProp {
	private STGPropHpData data;
	private STGHero hero;
	private int actionMoveId;
	private int hpValue;
	private int count;

	public STGPropHp() {
		initAngle();
	}

	/**
	 * 游戏中道具设置数据Id
	 * 
	 * @param id
	 *            数据id
	 */
	public void setDataId(String id) {
		// The lookup comes first. For an unknown id, only a message is printed, and the base id
		// and fields stay unchanged.
		data = (STGPropHpData) STGData.getInstance().getPropData(id);
		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			super.setDataId(id);
			animationId = data.getAnimationId();
			durable = data.getDurable();
			speed = data.getSpeed();
			hpValue = data.getHpValue();
			initAnimation(animationId);
			initAction(data);
		}
	}

	/**
	 * 游戏中道具的动作Id
	 * 
	 * @param data
	 *            数据
	 */
	public void initAction(STGPropHpData data) {
		String strActionMoveId = data.getActionMoveId();
		actionMoveId = getActionId(strActionMoveId);
		playAnimation(actionMoveId, -1);
	}

	/**
	 * 游戏中道具的初始化角度
	 */
	private void initAngle() {
		// A fixed heading, so with equal speed every hp pickup follows the same path from a given
		// start point.
		angle = 45;
	}

	/**
	 * 游戏中道具与主角碰撞检测
	 */
	public void heroCollide() {
		hero = STGGameScene.getInstance().getGameLayer().getHero();
		if (hero.getHp() > 0) {
			// Each of the hero's kind-2 boxes is tested against this prop's first kind-2 box,
			// offset by position.
			int count = hero.getBoxCount(2);
			for (int i = 0; i < count; i++) {
				short[] colBox = getBox(2, 0);
				short[] heroColBox = hero.getBox(2, i);
				if (colBox != null && heroColBox != null && Geometry2D.IsRectIntersectsRect(getX() + colBox[0],
						getY() + colBox[1], colBox[2], colBox[3], hero.getX() + heroColBox[0],
						hero.getY() + heroColBox[1], heroColBox[2], heroColBox[3])) {
					hero.addHp(hpValue);
					playSound();
					unable();
				}
			}
		}
	}

	/**
	 * 游戏中道具获得加血值
	 * 
	 * @return hpValue加血值
	 */
	public int getHpValue() {
		return hpValue;
	}

	/**
	 * 道具的销毁
	 */
	private void propDestroy() {
		/*-----销毁-----*/
		if (count >= durable) {
			// Only after durable updates does an edge touch disable the prop; before that, it
			// bounces.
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
		if (isCollideHorizontalWithScreen()) {
			// Reflects the heading: 45 becomes 135 on a side edge, and 135 becomes 225 on a top or
			// bottom edge.
			angle = 180.0f - angle;
		}
		if (isCollideVerticalWithScreen()) {
			angle = 360f - angle;
		}
		// Advances speed pixels along the current heading.
		setX(getX() + RectangularCoordinateSystemToolset.getSpeedMultiplyCos(angle, speed));
		setY(getY() + RectangularCoordinateSystemToolset.getSpeedMultiplySin(angle, speed));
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
