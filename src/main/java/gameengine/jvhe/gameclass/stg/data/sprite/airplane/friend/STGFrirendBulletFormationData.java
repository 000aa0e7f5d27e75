/*
 * Holds one bullet formation entry of a friend airplane, read by importXML from a bullet_formation
 * element. It stores an id matched by STGAirplaneFriendData.getFriendBulletFormationData, a
 * formation id kept as the raw string, and an interval passed through DataTools.string2int, the
 * same layout as the missile entry.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.friend;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGFrirendBulletFormationData {

	/** 子弹弹幕标签 */
	public static final String XML_TAG_BULLET_FORMATION	= "bullet_formation";
	private static final String ATTR_FORMATION_ID		= "formation_id";
	private static final String ATTR_INTERVAL			= "interval";
	
	/** id */
	private String			id;
	private String			formationId; 
	private int				interval; 
	
	public String getId() {
		return id;
	}

	public String getFormationId() {
		return formationId;
	}

	public int getInterval() {
		return interval;
	}
	
	public void importXML(final UPXMLNode element) {
    	
    	/** 读取属性信息 */
    	this.id				= element.attributeValue("id");
    	this.formationId	= element.attributeValue(ATTR_FORMATION_ID);
    	this.interval		= DataTools.string2int( element.attributeValue(ATTR_INTERVAL) );
    }
}
