/*
 * Holds a follow bullet formation read from a "follow" XML element, with only id, bullet id and
 * wave. Its type code is 3, TYPE_FOLLOW, and getType and getLevel fall back to null and 0.
 */
package gameengine.jvhe.gameclass.stg.data.formations;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * follow
 * */
public class STGFormationFollowData extends STGFormationData {
	private final static String ATTR_WAVE = "wave";
	// -------
	public final static String XML_TAG_FOLLOW = "follow";
	// -------
	private String id;
	private int wave;

	public STGFormationFollowData() {
		typeFormation = 3;
	}

	public String getId() {
		return id;
	}

	public int getWave() {
		return wave;
	}

	// -------------------------------------------------------------------------
	public void importXML(UPXMLNode element) {
		// This sets the private id that hides the base field; getId is overridden to return it.
		id = element.attributeValue("id");
		bulletId = element.attributeValue(ATTR_BULLET_ID);
		wave = DataTools.string2int(element.attributeValue(ATTR_WAVE));
	}
}
