/*
 * Holds one order read from an "order" child of a born point. Its fields are an enemy id and enemy
 * type, a boss flag, a track id, a circle track id, a durable value and an entry position.
 * STGBornPointData creates one per order element and calls importXML. After that the values are
 * only read through getters.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bornpoint;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGOrderData
{
	public static final String	XML_ATTR_ORDER				= "order";
	
	private static final String	XML_ATTR_IS_BOSS			= "is_boss";
	private static final String	XML_ATTR_ENEMY_TYPE			= "enemy_type";
	private static final String	XML_ATTR_ENEMY_ID			= "enemy_id";
	private static final String	XML_ATTR_TRACK_ID			= "track_id";
	private static final String	XML_ATTR_CIRCLE_TRACK_ID	= "circle_track_id";
	private static final String	XML_ATTR_DURABLE			= "durable";

	private static final String	XML_TAG_ENTER_X				= "enter_x";
	private static final String	XML_TAG_ENTER_Y				= "enter_y";

	private String				id;

	private String				enemyType;

	private String				enemyId;

	private boolean				isBoss;

	private String				trackId;

	private String				circleTrackId;

	private int					durable;

	private int					enterX;
	private int					enterY;

	public String getId()
	{
		return id;
	}

	/**
	 * Returns the value of the enemy_id attribute; no getter exists under the enemy name itself.
	 */
	public String getAirPlaneId()
	{
		return enemyId;
	}

	public boolean isBoss()
	{
		return isBoss;
	}

	public String getTrackId()
	{
		return trackId;
	}

	public String getCircleTrackId()
	{
		return circleTrackId;
	}

	public int getDurable()
	{
		return durable;
	}

	public int getEnterX()
	{
		return enterX;
	}

	public int getEnterY()
	{
		return enterY;
	}

	public String getEnemyType()
	{
		return enemyType;
	}

	public void importXML(UPXMLNode element)
	{
		id = element.attributeValue("id");

		enemyType = element.attributeValue(XML_ATTR_ENEMY_TYPE);

		enemyId = element.attributeValue(XML_ATTR_ENEMY_ID);
		// Only is_boss goes through DataTools.string2Boolean. The ids stay raw strings, and
		// durable and the entry coordinates are parsed with string2int.
		isBoss = DataTools.string2Boolean(element.attributeValue(XML_ATTR_IS_BOSS));

		trackId = element.attributeValue(XML_ATTR_TRACK_ID);
		circleTrackId = element.attributeValue(XML_ATTR_CIRCLE_TRACK_ID);
		durable = DataTools.string2int(element.attributeValue(XML_ATTR_DURABLE));

		// enter_x and enter_y are stored as two separate integers; nothing here checks them
		// against any range.
		enterX = DataTools.string2int(element.attributeValue(XML_TAG_ENTER_X));
		enterY = DataTools.string2int(element.attributeValue(XML_TAG_ENTER_Y));
	}
}
