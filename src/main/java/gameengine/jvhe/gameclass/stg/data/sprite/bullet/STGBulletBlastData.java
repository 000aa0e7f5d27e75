/*
 * Holds the settings for one scatter-shot bullet kind, filled from a single XML node and then read
 * through getters. The constructor sets the inherited type code to TYPE_BLAST, so code that holds
 * a plain STGBulletData can tell which subclass it has. There are no setters, so importXML is the
 * only way the fields change after construction.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bullet;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 散弹数据，在spriteset里申明
 */

public class STGBulletBlastData extends STGBulletData {
	
	/**
	 * Public so code outside the class can compare a node's name with it before choosing this
	 * class to parse that node.
	 */
	public static final String XML_TAG_BULLET_BLAST = "bullet_blast";
	
	private static final String ATTR_ATTACK = "attack";
	private static final String ATTR_SPEED = "speed";
	private static final String ATTR_FORMATION_ID = "formation_id";
	private static final String ATTR_ACTION_ID_MOVE = "action_id_move";
	private static final String ATTR_EFFECT_OVER_ID = "effect_over_id";
	private static final String ATTR_ACCELERATE = "accelerate";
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
	 * 形状
	 */	
	private String formationId;
	
	/**
	 * 攻击力
	 */
	private int attack;
	
	/**
	 * 飞行速度
	 */
	private int speed;
	
	/**
	 * 加速度
	 */
	private int accelerate;
	
	/** 构造函数	 */
	public STGBulletBlastData() {
		this.type = TYPE_BLAST;
	}
	
	/** 获取动画ID 	 * @return String 动画ID   */
	public String getAnimationId() {
		return animationId;
	}
	
	/** 获取飞行轨迹	 * @return String 飞行轨迹  */
	public String getActionMoveId() {
		return actionMoveId;
	}

	/** 获取消亡效果ID	 * @return String 消亡效果ID	  */
	public String getEffectOverId() {
		return effectOverId;
	}
	
	/**  获取形状ID	 * @return String 形状ID 	  */
	public String getFormationId() {
		return formationId;
	}

	/** 获取 攻击力	 * @return int 攻击力	  */
	public int getAttack() {
		return attack;
	}
	
	/**  获取速度 	 * @return int 速度  	  */
	public int getSpeed() {
		return speed;
	}
	
	/**  获取加速度 	 *	@return int 加速度 	   */
	public int getAccelerate() {
		return accelerate;
	}
	
	/**
	 * Each attribute is looked up on its own, so one absent attribute affects only its own field.
	 * The id and animation_id names are written inline, while the rest use the constants above.
	 * The four ids are stored just as the node returns them, and the three numbers go through
	 * DataTools.string2int. Calling this again overwrites every field.
	 */
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		animationId = element.attributeValue("animation_id");
		actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
		effectOverId = element.attributeValue(ATTR_EFFECT_OVER_ID);
		formationId = element.attributeValue(ATTR_FORMATION_ID);
		attack = DataTools.string2int(element.attributeValue(ATTR_ATTACK));
		speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
		accelerate = DataTools.string2int(element.attributeValue(ATTR_ACCELERATE));
	}
}
