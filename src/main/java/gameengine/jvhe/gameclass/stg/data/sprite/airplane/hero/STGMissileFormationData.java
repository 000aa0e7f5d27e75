/*
 * Holds one missile formation entry of a hero airplane: its own id, the id of the formation it
 * refers to, and an integer interval, read by importXML. STGAirplaneHeroData creates one per
 * "missile_formation" child and finds it again by id.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGMissileFormationData
{
	public static final String	XML_TAG_MISSILE_FORMATION	= "missile_formation";
	private static final String	ATTR_FORMATION_ID			= "formation_id";
	private static final String	ATTR_INTERVAL				= "interval";

	private String id;

	private String formationId;

	private int interval;

	public String getId()
	{
		return id;
	}

	public String getFormationId()
	{
		return formationId;
	}

	public int getInterval()
	{
		return interval;
	}

	public void importXML(UPXMLNode element)
	{
		id = element.attributeValue("id");

		formationId = element.attributeValue(ATTR_FORMATION_ID);

		interval = DataTools.string2int(element.attributeValue(ATTR_INTERVAL));
	}
}
