package gameengine.jvhe.gameclass.stg.data.sprite.points;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 背景滚动点
 */

public class STGTriggerPointData {
	/**
	 * Attribute key for the background scroll speed.
	 */
	private static final String XML_TAG_SPEED = "speed";
	
	/**
	 * ID
	 */
	private String id;
	
	/**
	 * 动画ID
	 */
	private String animationId;
	
	/**
	 * 背景移动速度
	 */
	private int speed;
	
	/**
	 * 得到背景滚动触发点ID
	 * @return 背景滚动触发点
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * 得到动画ID
	 * @return 动画ID
	 */
	public String getAnimationId() {
		return animationId;
	}
	
	/**
	 * 得到背景移动速度
	 * @return 背景移动速度
	 */
	public int getSpeed() {
		return speed;
	}
	
	/**
	 * 从xml节点中读取触发点的主要内容
	 * @param element xml中的节点
	 */
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		animationId = element.attributeValue("animation_id");
		speed = DataTools.string2int(element.attributeValue(XML_TAG_SPEED));
	}
}
