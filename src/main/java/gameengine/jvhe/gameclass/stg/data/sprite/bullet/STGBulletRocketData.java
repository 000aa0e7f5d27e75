/*
 * Holds the settings for one rocket bullet kind, read from one XML node and returned by getters.
 * The constructor marks it TYPE_ROCKET. It reads the same ids, attack, speed and acceleration as
 * the blast data, except formation_id, and it also reads an hp value.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bullet;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 火箭弹数据，在spriteset里申明
 */

public class STGBulletRocketData extends STGBulletData {
		
	private final static String ATTR_ATTACK = "attack";
	private final static String ATTR_SPEED = "speed";
	private final static String ATTR_ACTION_ID_MOVE = "action_id_move";
	private final static String ATTR_EFFECT_OVER_ID = "effect_over_id";
	private final static String ATTR_ACCELERATE = "accelerate";
	private final static String ATTR_HP = "hp";
	
	/**
	 * Public so code outside the class can match a node's name against it before handing the node
	 * to importXML.
	 */
	public static final String XML_TAG_BULLET_ROCKET = "bullet_rocket";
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
	 * 飞行速度
	 */
	private int speed;
	
	/**
	 * 加速度
	 */
	private int accelerate;

	
	/**
	 * Hit points from the hp attribute, parsed as an int like the other numbers.
	 */
	private int hp;

	public STGBulletRocketData() {
		this.type = TYPE_ROCKET;
	}
	
	public String getAnimationId() {
		return animationId;
	}
	
	public String getActionMoveId() {
		return actionMoveId;
	}

	public String getEffectOverId() {
		return effectOverId;
	}
	

	public int getAttack() {
		return attack;
	}
	
	public int getSpeed() {
		return speed;
	}
	
	public int getAccelerate() {
		return accelerate;
	}
	
	public int getHp() {
		return hp;
	}
	/**
	 * The three ids are copied as the node returns them. Attack, speed, accelerate and hp are each
	 * parsed with DataTools.string2int. Every call replaces all the fields.
	 */
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		animationId = element.attributeValue("animation_id");
		actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
		effectOverId = element.attributeValue(ATTR_EFFECT_OVER_ID);
		attack = DataTools.string2int(element.attributeValue(ATTR_ATTACK));
		speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
		accelerate = DataTools.string2int(element.attributeValue(ATTR_ACCELERATE));
		hp = DataTools.string2int(element.attributeValue(ATTR_HP));
		
	}
}
