/*
 * Holds one prop entry nested under a follower airplane: an id, the prop attribute and a rate,
 * read from an XML element by importXML. getId is the key that
 * STGAirplaneFollowData.getFollowPropData matches on.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.follow;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGFollowPropData {
	
	/** 僚机子标签 */
	public static final String 	XML_TAG_PROP	= "prop";
	private static final String ATTR_RATE		= "rate";
	
	/** id */
	private String			id;
	private String			propId; 
	private int				rate; 
	
	public String getId() {
		return id;
	}

	public String propId() {
		return propId;
	}

	public int getRate() {
		return rate;
	}
	
	public void importXML(final UPXMLNode element) {
    	
    	/** 读取属性信息 */
    	this.id			= element.attributeValue("id");
    	this.propId		= element.attributeValue("prop");
    	this.rate		= DataTools.string2int( element.attributeValue(ATTR_RATE) );
    }
}
