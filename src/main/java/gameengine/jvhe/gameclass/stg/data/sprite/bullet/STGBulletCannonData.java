/*
 * Holds the settings for one cannon-shell bullet kind, filled from one XML node and served through
 * getters. The constructor marks the object TYPE_CANNON. Unlike the blast and rocket data, it
 * reads no acceleration or formation.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bullet;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 炮弹数据，在spriteset里申明
 */

public class STGBulletCannonData extends STGBulletData {
		
	
	public static final String XML_TAG_BULLET_CANNON = "bullet_cannon";
	private final static String ATTR_ATTACK = "attack";
	private final static String ATTR_SPEED = "speed";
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
	 * 飞行速度
	 */
	private int speed;
	

	public STGBulletCannonData() {
		this.type = TYPE_CANNON;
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
	
	/**
	 * The four ids are copied straight from the node's attributes, and attack and speed are parsed
	 * with DataTools.string2int. Nothing is checked or defaulted here, and a second call replaces
	 * every field.
	 */
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		animationId = element.attributeValue("animation_id");
		actionMoveId = element.attributeValue(ATTR_ACTION_ID_MOVE);
		effectOverId = element.attributeValue(ATTR_EFFECT_OVER_ID);
		attack = DataTools.string2int(element.attributeValue(ATTR_ATTACK));
		speed = DataTools.string2int(element.attributeValue(ATTR_SPEED));
	}
}
