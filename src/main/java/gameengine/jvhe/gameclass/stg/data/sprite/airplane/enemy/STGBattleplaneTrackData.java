/*
 * Enemy that flies a track. importXML runs the base parse for id, hp, score, interval and child
 * nodes. It then fills the inherited animation, move action, death effect, angle and speed fields.
 * Its own fields cover the left and right turn actions, attack, group rate and final angle.
 * Callers read the inherited fields through the base getters and the rest through this class's
 * getters.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * <p>定义摘要: 敌机轨迹游戏数据类 </p>
 * <p>功能描述: 定义敌机轨迹游戏数据类 </p>
 */
public class STGBattleplaneTrackData extends STGEnemyData {
	
	/** xml标签节点数据 */
	public static final String KEY_AIRPLANE_TRACK = "airplane_track";
	/** 自定义和系统定义固有数据 */
	private static final String KEY_ACTION_ID_LEFT = "action_id_left"; // 向左边移动动作id
	private static final String KEY_ACTION_ID_RIGHT = "action_id_right"; // 向右边移动动作id
	private static final String KEY_ATTACK = "attack"; // 攻击力
	private static final String KEY_GROUP_RATE = "group_rate"; // 编队的概率
	private static final String KEY_FINAL_ANGLE = "final_angle"; // 轨迹飞行结束后的方向

	/** 变量 */
	private String actionLeftId; // 向左移动的动作ID
	private String actionRightId; // 向右移动的动作ID
	private int attack; // 攻击力
	private int groupRate; // 编队概率
	
	private boolean isFinalAngle = false; // 轨迹飞行结束后是否有方向
	private int finalAngle = 0; // 轨迹飞行结束后方向

	/** 获取向左移动的动作ID */
	public String getActionLeftId() {
		return actionLeftId;
	}

	/** 获取向右移动的动作ID */
	public String getActionRightId() {
		return actionRightId;
	}

	/** 获取攻击力 */
	public int getAttack() {
		return attack;
	}
	
	/** 获取编队概率 */
	public int getGroupRate() {
		return groupRate;
	}

	/** 解析指定节点中的数据 */
	@Override
	public void importXML(UPXMLNode element) {
		// 调用基类对应方法处理的数据
		super.importXML(element);
		
		// 获取解析数据
		animationId = element.attributeValue("animation_id"); // 动画ID
		// ATTR_ACTION_ID_MOVE and ATTR_EFFECT_ID_OVER are protected keys shared from STGEnemyData;
		// the base importXML does not read them itself.
		actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE); // 普通移动动作ID
		effectOverId = element.attributeValue(ATTR_EFFECT_ID_OVER); // 死亡特效id
		actionLeftId = element.attributeValue(KEY_ACTION_ID_LEFT); // 左转弯移动动作ID
		actionRightId = element.attributeValue(KEY_ACTION_ID_RIGHT); // 右转弯移动动作ID
		
		// 轨迹飞行结束后方向
		String finalAngleString = element.attributeValue(KEY_FINAL_ANGLE);
		// Converted without the empty-string check used for team attributes elsewhere.
		finalAngle = DataTools.string2int(finalAngleString);
		// 获取解析到的数据
		attack = DataTools.string2int(element.attributeValue(KEY_ATTACK)); // 攻击力
		// Sets the inherited angle field, which the base getAngle returns.
		angle = DataTools.string2int(element.attributeValue(ATTR_ANGLE)); // 飞机方向
		speed = DataTools.string2int(element.attributeValue(ATTR_SPEED)); // 移动速度
		// Group rate is stored as the raw integer from the attribute; no scaling is applied here.
		groupRate = DataTools.string2int(element.attributeValue(KEY_GROUP_RATE)); // 编队概率
	}
	
	/** 轨迹飞行结束后是否有方向 */
	public boolean isFinalAngle() {
		return isFinalAngle;
	}
	
	/** 获取轨迹飞行结束后方向 */
	public int getFinalAngle() {
		return finalAngle;
	}
}
