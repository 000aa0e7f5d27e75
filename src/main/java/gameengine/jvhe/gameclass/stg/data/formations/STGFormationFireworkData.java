/*
 * Holds the settings of a firework bullet formation, read from a "firework" XML element by
 * importXML. The constructor marks the object as TYPE_FIREWORK. It adds speed_var and angle_var to
 * the count, wave and angle range that the swing formation also has. It does not override getType
 * or getLevel, so those return null and 0 from the base class. Its private id hides the inherited
 * field, and the overridden getId returns the imported value.
 */
package gameengine.jvhe.gameclass.stg.data.formations;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * firework
 * */
public class STGFormationFireworkData extends STGFormationData {
	// -------
	private final static String ATTR_NUMBER = "number";
	private final static String ATTR_WAVE = "wave";
	private final static String ATTR_BEGIN_ANGLE = "begin_angle";
	private final static String ATTR_OVER_ANGLE = "over_angle";
	private final static String ATTR_SPEED_VAR = "speed_var";
	private final static String ATTR_ANGLE_VAR = "angle_var";
	// -------
	public final static String XML_TAG_FIREWORK = "firework";
	// -------
	private String id;
	private int number;
	private int wave;
	private int beginAngle;
	private int overAngle;
	private int speedVar;
	private int angleVar;

	public STGFormationFireworkData() {
		// The value 2 equals TYPE_FIREWORK.
		typeFormation = 2;
	}

	public String getId() {
		return id;
	}

	public int getNumber() {
		return number;
	}

	public int getWave() {
		return wave;
	}

	public int getBeginAngle() {
		return beginAngle;
	}

	public int getOverAngle() {
		return overAngle;
	}

	public int getSpeedVar() {
		return speedVar;
	}

	public int getAngleVar() {
		return angleVar;
	}

	// -------------------------------------------------------------------------
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		bulletId = element.attributeValue(ATTR_BULLET_ID);
		number = DataTools.string2int(element.attributeValue(ATTR_NUMBER));
		wave = DataTools.string2int(element.attributeValue(ATTR_WAVE));
		beginAngle = DataTools.string2int(element
				.attributeValue(ATTR_BEGIN_ANGLE));
		overAngle = DataTools
				.string2int(element.attributeValue(ATTR_OVER_ANGLE));
		// speed_var and angle_var are parsed the same way as the other whole-number attributes.
		speedVar = DataTools.string2int(element.attributeValue(ATTR_SPEED_VAR));
		angleVar = DataTools.string2int(element.attributeValue(ATTR_ANGLE_VAR));
	}
}
