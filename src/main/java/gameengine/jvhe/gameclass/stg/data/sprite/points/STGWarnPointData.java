/*
 * Holds one warning point: its id, animation id and sound, all copied as strings by importXML from
 * one XML node.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.points;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

/**
 * 警告点数据
 */
public class STGWarnPointData {
	public final static String KEY_WARN_POINT = "warn_point";
	
	private final static String KEY_SOUND = "sound";
	/** ID */
	private String id;
	/**动画id*/
	private String animationID;

	/**警告点声音*/
	private String sound;
	
	public String getId() {
		return id;
	}

	/**获取动画id*/
	public String getAnimationID() {
		return animationID;
	}

	public String getSound() {
		return sound;
	}

	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		animationID = element.attributeValue("animation_id");
		sound = element.attributeValue(KEY_SOUND);
	}
}
