/*
 * Holds one visual effect entry: the ids of its animation and action, and a sound, all kept as
 * strings. importXML fills them from one XML node, and the getters return them as stored.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.effect;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

/**
 * 爆炸数据，在spriteset里申明
 */

public class STGEffectData {
	public static final String XML_TAG_EFFECT = "effect";
	
	private static final String ATTR_ACTION_ID = "action_id";
	private static final String ATTR_SOUND = "sound";
	
	/**
	 * ID
	 */
	private String id;
	
	/**
	 * 动画ID
	 */
	private String animationId;
	
	/**
	 * 动作ID
	 */
	private String actionId;
	
	/**
	 * 音效
	 */
	private String sound;

	/**
	 * 得到爆炸ID号
	 * @return 爆炸ID号
	 */
	public String getId() {
		return id;
	}

	/**
	 * 得到动画ID号
	 * @return 动画ID号
	 */
	public String getAnimationId() {
		return animationId;
	}

	/**
	 * 得到动作ID
	 * @return 动作ID
	 */
	public String getActionId() {
		return actionId;
	}
	
	/**
	 * Returns the sound attribute exactly as it was read, with no parsing.
	 */
	public String getSound() {
		return sound;
	}
	

	/**
	 * 从xml节点中读取爆炸的数据
	 * @param element xml的节点
	 */
	public void importXML(UPXMLNode element) {
		// Nothing here is converted to a number, so all four values stay exactly as the attributes
		// gave them.
		id = element.attributeValue("id");
		animationId = element.attributeValue("animation_id");
		actionId = element.attributeValue(ATTR_ACTION_ID);
		sound = element.attributeValue(ATTR_SOUND);

	}
}
