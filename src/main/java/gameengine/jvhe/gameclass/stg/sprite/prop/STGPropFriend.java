/*
 * A friend pickup that starts at a random diagonal heading and bounces off the screen edges. When
 * it touches a living hero, it calls the hero's Friend method, plays the pop sound and disables
 * itself. setDataId must run before update. Unlike the bomb, it sets the base id only when the
 * data exists. Each update scrolls, counts a frame, bounces, advances, tests the hero, then checks
 * removal.
 */
package gameengine.jvhe.gameclass.stg.sprite.prop;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropFriendData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.IntegerMathTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.RectangularCoordinateSystemToolset;

/**
 * 游戏中道具类:友军
 * 
 */
public class STGPropFriend extends STGProp {
	private STGPropFriendData data;
	private STGHero hero;
	private int actionStandId;
	private int friendValue;
	private int count;

	public STGPropFriend() {
		initAngle();
	}

	/**
	 * 游戏中道具设置数据Id
	 * 
	 * @param id
	 *            数据id
	 */
	public void setDataId(String id) {
		// The lookup comes first. For an unknown id, only a message is printed, and neither the
		// base id nor any field changes.
		data = (STGPropFriendData) STGData.getInstance().getPropData(id);
		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			super.setDataId(id);
			animationId = data.getAnimationId();
			durable = data.getDurable();
			speed = data.getSpeed();
			friendValue = data.getFriendValue();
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
	public void initAction(STGPropFriendData data) {
		String strActionStandId = data.getActionStandId();
		actionStandId = getActionId(strActionStandId);
		playAnimation(actionStandId, -1);
	}

	/**
	 * 游戏中道具的初始化角度
	 */
	private void initAngle() {
		// The heading lies between 30 and 60 degrees, so the prop starts off diagonally.
		angle = IntegerMathTools.Random(30, 60);
	}

	/**
	 * 游戏中道具与主角碰撞检测
	 */
	public void heroCollide() {
		hero = STGGameScene.getInstance().getGameLayer().getHero();
		if (hero.getHp() > 0) {
			// Every kind-2 box of the hero is tested against this prop's first kind-2 box, each
			// offset by its owner's position.
			int count = hero.getBoxCount(2);
			for (int i = 0; i < count; i++) {
				short[] colBox = getBox(2, 0);
				short[] heroColBox = hero.getBox(2, i);
				if (colBox != null && heroColBox != null && Geometry2D.IsRectIntersectsRect(getX() + colBox[0],
						getY() + colBox[1], colBox[2], colBox[3], hero.getX() + heroColBox[0],
						hero.getY() + heroColBox[1], heroColBox[2], heroColBox[3])) {
					// The hero's Friend call takes no argument. friendValue reaches callers only
					// through getFriendValue.
					hero.Friend();
					playSound();
					unable();
				}
			}
		}
	}

	/**
	 * 游戏中道具获取友军值
	 * 
	 * @return friendValue 友军值
	 */
	public int getFriendValue() {
		return friendValue;
	}

	/**
	 * 道具的销毁
	 */
	private void propDestroy() {
		/*-----销毁-----*/
		if (count >= durable) {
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
			// Reflects the heading: 30 becomes 150 on a side edge, and 330 on a top or bottom
			// edge.
			angle = 180.0f - angle;
		}
		if (isCollideVerticalWithScreen()) {
			angle = 360f - angle;
		}
		// Advances speed pixels along the heading.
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
