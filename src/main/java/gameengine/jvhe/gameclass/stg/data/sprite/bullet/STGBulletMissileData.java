/*
 * Holds the settings for one homing-missile bullet kind, read from one XML node. The constructor
 * marks it TYPE_MISSILE. Besides the ids and attack shared with the other bullet kinds, it keeps
 * the values that steer homing: move speed, straight-run length, follow speed, the follow
 * percentage, the retarget interval and the tracking angle, along with acceleration and hp. The
 * getters only return what importXML stored, so it must run first.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bullet;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 子弹数据，在spriteset里申明
 */

public class STGBulletMissileData extends STGBulletData {
	/**
	 * Its speed attribute is named move_speed, not the speed used by the cannon, blast and rocket
	 * data, so the XML for this kind must use that name.
	 */
	public static final String XML_TAG_BULLET_MISSILE="bullet_missile";
	// 攻击力
	private final static String ATTR_ATTACK = "attack";
	// 移动的速度
	private final static String ATTR_MOVE_SPEED = "move_speed";
	// 移动直线的长度
	private final static String ATTR_MOVE_DURABLE = "move_durable";
	// 跟踪速度
	private final static String ATTR_FOLLOW_SPEED = "follow_speed";
	// 调整角度 百分比
	private final static String ATTR_FOLLOW = "follow";
	// 调整角度的间隔
	private final static String ATTR_TARGET_INTERVAL = "target_interval";
	// 追踪角度
	private final static String ATTR_ANGLE="angle";
	// HP值
	private final static String ATTR_HP = "hp";
	// 加速度
	private final static String ATTR_ACCELERATE="accelerate";
	private final static String ATTR_ACTION_ID_MOVE = "action_id_move";
	private final static String ATTR_EFFECT_OVER_ID = "effect_over_id";
	/**
	 * 动画ID
	 */
	private String animationId;

	/**
	 * 飞行轨迹
	 */
	private String actionMoveId;
	
	/**
	 * 消亡效果id
	 */
	private String effectOverId;
	
	/**
	 * 攻击力
	 */
	private int attack;
	
	/**
	 * 移动的速度
	 */
	private int moveSpeed;
	
	/**
	 * 移动的直线长度
	 */
	private int moveDurable;

	/**
	 * 跟踪速度
	 */
	private int followSpeed;
	
	/**
	 * 调整角度的百分比
	 */
	private int follow;
	
	/**
	 * 调整角度的间隔
	 */
	private int targetInterval;
	
	/**
	 * 追踪角度
	 */
	private int angle;
	
	/**
	 * 加速度
	 */
	private int accelerate;

	/**
	 * Hit points read from the hp attribute. Only the missile and rocket kinds keep one.
	 */
	private int hp;
	/**
	 * 构造函数 
	 */
	public STGBulletMissileData() {
		this.type = TYPE_MISSILE;
	}

	/**
	 * 返回子弹的动画ID 
	 * @return 返回子弹的动画ID 
	 */
	public String getAnimationId() {
		return animationId;
	}
	
	/**
	 * 返回子弹的轨迹
	 * @return 返回子弹的轨迹
	 */
	public String getActionMoveId() {
		return actionMoveId;
	}

	/**
	 * 返回该子弹的消亡效果ID
	 * @return 消亡效果ID
	 */
	public String getEffectOverId() {
		return effectOverId;
	}
	
	/**
	 * 得到攻击力
	 * @return 攻击力
	 */
	public int getAttack() {
		return attack;
	}
	
	/**
	 * 得到移动速度
	 * @return 移动速度
	 */
	public int getMoveSpeed() {
		return moveSpeed;
	}
	
	/**
	 * 得到移动直线的长度
	 * @return 移动直线的长度
	 */
	public int getMoveDurable() {
		return moveDurable;
	}
	
	/**
	 * 得到跟踪速度
	 * @return 跟踪速度
	 */
	public int getFollowSpeed() {
		return followSpeed;
	}
	
	/**
	 * 得到调整角度的百分比
	 * @return 调整角度的百分比
	 */
	public int getFollow() {
		return follow;
	}
	
	/**
	 * 得到调整角度的间隔
	 * @return 调整角度的间隔
	 */
	public int getTargetInterval() {
		return targetInterval;
	}
	
	/**
	 * 得到追踪角度
	 * @return 追踪角度
	 */
	public int getAngle() {
		return angle;
	}
	
	/**
	 * 得到加速度
	 * @return 加速度
	 */
	public int getAccelerate() {
		return accelerate;
	}
	
	/**
	 * 得到HP值
	 * @return HP值
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * The ids are copied as the node returns them. The nine numeric attributes are each parsed
	 * separately with DataTools.string2int, so one missing attribute touches only its own field.
	 * The order of the reads does not matter, because no field depends on another. Calling this
	 * again overwrites every field.
	 */
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		animationId = element.attributeValue("animation_id");
		actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
		effectOverId = element.attributeValue(ATTR_EFFECT_OVER_ID);
		attack = DataTools.string2int(element.attributeValue(ATTR_ATTACK));
		moveSpeed = DataTools.string2int(element.attributeValue(ATTR_MOVE_SPEED));
		moveDurable = DataTools.string2int(element.attributeValue(ATTR_MOVE_DURABLE));
		followSpeed = DataTools.string2int(element.attributeValue(ATTR_FOLLOW_SPEED));
		follow = DataTools.string2int(element.attributeValue(ATTR_FOLLOW));
		targetInterval = DataTools.string2int(element.attributeValue(ATTR_TARGET_INTERVAL));
		accelerate = DataTools.string2int(element.attributeValue(ATTR_ACCELERATE));
		hp = DataTools.string2int(element.attributeValue(ATTR_HP));
		angle = DataTools.string2int(element.attributeValue(ATTR_ANGLE));
	}

	

}
