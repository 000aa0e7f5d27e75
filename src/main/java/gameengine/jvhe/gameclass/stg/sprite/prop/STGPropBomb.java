/*
 * A bomb pickup that starts at a random diagonal heading and bounces off the screen edges. When it
 * touches a living hero, it adds its bomb value to the hero, plays the pop sound and disables
 * itself. setDataId must run before update, because it loads durable, speed, the bomb value and
 * the animation. Each update applies the base scroll, counts a frame, reflects and advances the
 * heading, tests the hero, then checks removal, in that order.
 */
package gameengine.jvhe.gameclass.stg.sprite.prop;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropBombData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.IntegerMathTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.RectangularCoordinateSystemToolset;

/**
 * 游戏中道具类:炸弹
 * 
 */
public class STGPropBomb extends STGProp{
	private STGPropBombData data;
	private STGHero hero;
	private int actionMoveId;
	private int bombValue;
	private int count;

	public STGPropBomb() {
		initAngle();
	}

	/**
	 * 游戏中道具设置数据Id
	 * 
	 * @param id
	 *            数据id
	 */
	public void setDataId(String id) {
		// The base id is set before the lookup, so it changes even for an id with no data. In that
		// case only a message is printed, and durable, speed and bombValue keep their previous
		// values (0 for a new prop).
		super.setDataId(id);
		data = (STGPropBombData) STGData.getInstance().getPropData(id);
		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			animationId = data.getAnimationId();
			durable = data.getDurable();
			speed = data.getSpeed();
			bombValue = data.getBombValue();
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
	public void initAction(STGPropBombData data) {
		String strActionMoveId = data.getActionMoveId();
		actionMoveId = getActionId(strActionMoveId);
		playAnimation(actionMoveId, -1);
	}

	/**
	 * 游戏中道具的初始化角度
	 */
	private void initAngle() {
		// The initial heading lies between 30 and 60 degrees, so each bomb starts off diagonally.
		angle = IntegerMathTools.Random(30, 60);
	}

	/**
	 * 游戏中道具与主角碰撞检测
	 */
	public void heroCollide() {
		hero = STGGameScene.getInstance().getGameLayer().getHero();
		if (hero.getHp() > 0) {
			// Each of the hero's kind-2 boxes is tested against this prop's first kind-2 box, with
			// both boxes offset by their owners' positions.
			int count = hero.getBoxCount(2);
			for (int i = 0; i < count; i++) {
				short[] colBox = getBox(2, 0);
				short[] heroColBox = hero.getBox(2, i);
				if (colBox != null && heroColBox != null && Geometry2D.IsRectIntersectsRect(getX() + colBox[0],
						getY() + colBox[1], colBox[2], colBox[3], hero.getX() + heroColBox[0],
						hero.getY() + heroColBox[1], heroColBox[2], heroColBox[3])) {
					hero.addBomb(bombValue);
					playSound();
					unable();
				}
			}
		}
	}
	
	/**
	 * 游戏中道具获取炸弹值
	 * 
	 * @return bombValue 炸弹值
	 */
	public int getBombValue(){
		return bombValue;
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
			// A horizontal bounce mirrors the heading across the vertical axis, so 40 becomes 140.
			// A vertical bounce mirrors it across the horizontal axis, so 40 becomes 320.
			angle = 180.0f - angle;
		}
		if (isCollideVerticalWithScreen()) {
			angle = 360f - angle;
		}
		// Advances speed pixels along the heading, split into cosine and sine parts.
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
