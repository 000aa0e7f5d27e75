/*
 * Holds one spawn rule inside a spawn point: which enemy and type appear, whether it is a boss,
 * its flight and circling tracks, how long the track lasts, and its entry coordinates. It is
 * created and filled by STGBornPointData for each order child node.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.points;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 出怪规则
 */

public class STGOrderData {
	/**
	 * STGBornPointData compares each child node's name with this value to decide which children to
	 * parse.
	 */
	public final static String XML_ATTR_ORDER = "order";
	private final static String XML_ATTR_ENEMY_TYPE = "enemy_type";
	private final static String XML_ATTR_ENEMY_ID = "enemy_id";
	private final static String XML_ATTR_IS_BOSS = "is_boss";
	private final static String XML_ATTR_TRACK_ID = "track_id";
	private final static String XML_ATTR_CIRCLE_TRACK_ID = "circle_track_id";
	private final static String XML_ATTR_DURABLE = "durable";
	/**
	 * Despite the TAG prefix, these two are attribute names read with attributeValue, like the
	 * others.
	 */
	private final static String XML_TAG_ENTER_X = "enter_x";
	private final static String XML_TAG_ENTER_Y = "enter_y";

	/** ID */
	private String id;

	/** 飞机ID */
	private String enemyId;
	
	/** 是否是boss */
	private boolean isBoss;

	/** 飞行轨迹 */
	private String trackId;

	/** 旋转飞行轨迹 */
	private String circleTrackId;

	/** 飞行轨迹可持续时间 */
	private int durable;

	/** 出生点X坐标 */
	private int enterX;

	/** 出生点Y坐标 */
	private int enterY;
	
	/**飞机种类*/
	private String enemyType;

	public String getId() {
		return id;
	}

	/**
	 * 得到飞机id
	 * @return 飞机id
	 */
	public String getAirPlaneId() {
		// Returns the value read from the enemy_id attribute.
		return enemyId;
	}

	/**
	 * 得到是否是boss
	 * @return 是否是boss
	 */
	public boolean isBoss() {
		return isBoss;
	}

	/**
	 * 得到飞行路径id
	 * @return 飞行路径id
	 */
	public String getTrackId() {
		return trackId;
	}

	/**
	 * 得到转圈飞行轨迹id
	 * @return 转圈飞行轨迹id
	 */
	public String getCircleTrackId() {
		return circleTrackId;
	}

	/**
	 * 得到飞行路径可持续时间
	 * @return 飞行路径可持续时间
	 */
	public int getDurable() {
		return durable;
	}

	/**
	 * 得到出生点的X坐标
	 * @return 出生点的X坐标
	 */
	public int getEnterX() {
		return enterX;
	}

	/**
	 * 得到出生点的Y坐标
	 * @return 出生点的Y坐标
	 */
	public int getEnterY() {
		return enterY;
	}
	
	public String getEnemyType() {
		return enemyType;
	}

	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		enemyType = element.attributeValue(XML_ATTR_ENEMY_TYPE);
		enemyId = element.attributeValue(XML_ATTR_ENEMY_ID);
		// Only is_boss is parsed with DataTools.string2Boolean. The numeric attributes below use
		// string2int.
		isBoss = DataTools.string2Boolean(element.attributeValue(XML_ATTR_IS_BOSS));
		trackId = element.attributeValue(XML_ATTR_TRACK_ID);
		circleTrackId = element.attributeValue(XML_ATTR_CIRCLE_TRACK_ID);
		// Durable and the entry x and y are parsed independently, so a bad value in one leaves the
		// other two unaffected.
		durable = DataTools.string2int(element.attributeValue(XML_ATTR_DURABLE));
		enterX = DataTools.string2int(element.attributeValue(XML_TAG_ENTER_X));
		enterY = DataTools.string2int(element.attributeValue(XML_TAG_ENTER_Y));
	}
}
