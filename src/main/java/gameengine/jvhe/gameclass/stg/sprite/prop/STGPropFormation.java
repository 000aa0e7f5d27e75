/*
 * A formation pickup that bounces around the screen like the other drifting props. Its type
 * alternates every 200 frames, A with B and C with D, and it plays the action that matches the
 * current type. When it touches a living hero, it hands the hero the type it holds at that moment,
 * plays the pop sound and disables itself. setDataId loads the type, lifetime, speed and the four
 * action ids, and must run before update. Update moves the prop, refreshes the type, tests the
 * hero and checks removal in that order, so the hero receives the type set in the same frame.
 */
package gameengine.jvhe.gameclass.stg.sprite.prop;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.prop.STGPropFormationData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.IntegerMathTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.RectangularCoordinateSystemToolset;

/**
 * 游戏中道具类:阵型
 * 
 */
public class STGPropFormation extends STGProp {
	/**
	 * These codes are compared with the type string from the data. A type outside these four plays
	 * no action and never changes.
	 */
	private static final String FORMATION_TYPE_A = "A";
	private static final String FORMATION_TYPE_B = "B";
	private static final String FORMATION_TYPE_C = "C";
	private static final String FORMATION_TYPE_D = "D";
	private STGPropFormationData data;
	private STGHero hero;
	private String type;
	private int actionId_A;
	private int actionId_B;
	private int actionId_C;
	private int actionId_D;
	private int count;

	public STGPropFormation() {
		initAngle();
	}

	/**
	 * 游戏中道具设置数据Id
	 * 
	 * @param id
	 *            数据id
	 */
	public void setDataId(String id) {
		// The base id is set before the lookup; for an unknown id, only a message is printed.
		super.setDataId(id);
		data = (STGPropFormationData) STGData.getInstance().getPropData(id);
		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			animationId = data.getAnimationId();
			durable = data.getDurable();
			speed = data.getSpeed();
			type = data.getType();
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
	public void initAction(STGPropFormationData data) {
		// All four action ids are resolved here, but none is played yet. The first animation
		// starts in the first update, through setType.
		String strActionId_A = data.getActionId_A();
		actionId_A = getActionId(strActionId_A);
		String strActionId_B = data.getActionId_B();
		actionId_B = getActionId(strActionId_B);
		String strActionId_C = data.getActionId_C();
		actionId_C = getActionId(strActionId_C);
		String strActionId_D = data.getActionId_D();
		actionId_D = getActionId(strActionId_D);
	}

	/**
	 * 游戏中道具的初始化角度
	 */
	private void initAngle() {
		angle = IntegerMathTools.Random(30, 60);
	}

	/**
	 * 游戏中道具与主角碰撞检测
	 */
	public void heroCollide() {
		hero = STGGameScene.getInstance().getGameLayer().getHero();
		if (hero.getHp() > 0) {
			int count = hero.getBoxCount(2);
			for (int i = 0; i < count; i++) {
				short[] colBox = getBox(2, 0);
				short[] heroColBox = hero.getBox(2, i);
				if (colBox != null && heroColBox != null && Geometry2D.IsRectIntersectsRect(getX() + colBox[0],
						getY() + colBox[1], colBox[2], colBox[3], hero.getX() + heroColBox[0],
						hero.getY() + heroColBox[1], heroColBox[2], heroColBox[3])) {
					// Passes the current type string, which depends on how many frames the prop
					// has lived.
					hero.setFormationType(type);
					playSound();
					unable();
				}
			}
		}
	}

	/**
	 * 游戏中道具的获取类型
	 * 
	 * @return type 类型
	 */
	public String getType() {
		return type;
	}

	/**
	 * 游戏中道具设置类型
	 */
	private void setType() {
		if (type.equals(STGPropFormation.FORMATION_TYPE_A)) {
			playAnimation(actionId_A, -1);
			// count is incremented before setType runs. At count 200, the A action is still played
			// but type becomes B, so a pickup in that same update gives B. B is played from update
			// 201 until count 400.
			if (count % 200 == 0) {
				type = STGPropFormation.FORMATION_TYPE_B;
			}
		} else if (type.equals(STGPropFormation.FORMATION_TYPE_B)) {
			playAnimation(actionId_B, -1);
			if (count % 200 == 0) {
				type = STGPropFormation.FORMATION_TYPE_A;
			}
		} else if (type.equals(STGPropFormation.FORMATION_TYPE_C)) {
			playAnimation(actionId_C, -1);
			if (count % 200 == 0) {
				type = STGPropFormation.FORMATION_TYPE_D;
			}
		} else if (type.equals(STGPropFormation.FORMATION_TYPE_D)) {
			playAnimation(actionId_D, -1);
			if (count % 200 == 0) {
				type = STGPropFormation.FORMATION_TYPE_C;
			}
		}
	}

	/**
	 * 道具的销毁
	 */
	private void propDestroy() {
		/*-----销毁-----*/
		if (count >= durable) {
			// Once durable frames have passed, the next edge touch disables the prop; before that,
			// edges only bounce it.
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
			// Mirrors the heading: 50 becomes 130 on a side edge, and 310 on a top or bottom edge.
			angle = 180.0f - angle;
		}
		if (isCollideVerticalWithScreen()) {
			angle = 360f - angle;
		}
		// Advances speed pixels along the heading, using its cosine and sine parts.
		setX(getX() + RectangularCoordinateSystemToolset.getSpeedMultiplyCos(angle, speed));
		setY(getY() + RectangularCoordinateSystemToolset.getSpeedMultiplySin(angle, speed));
		setType();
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
