/*
 * Holds the settings of a straight-line bullet formation, read from a "line" XML element by
 * importXML. The constructor marks the object as TYPE_LINE. It uses a single angle where the
 * circle formation uses a begin and end angle. It overrides getType and getLevel, so both return
 * imported values. Its private id hides the inherited field, and getId returns the imported one.
 */
package gameengine.jvhe.gameclass.stg.data.formations;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * line
 * */
public class STGFormationLineData extends STGFormationData {
	// -------
	private final static String ATTR_LEVEL = "level";
	private final static String ATTR_TYPE = "type";
	private final static String ATTR_NUMBER = "number";
	private final static String ATTR_WAVE = "wave";
	private final static String ATTR_STEP = "step";
	private final static String ATTR_ANGLE = "angle";
	// -------
	public final static String XML_TAG_LINE = "line";
	// -------
	private String id;
	private String type;
	private int number;
	private int wave;
	private int step;
	private int angle;
	private int level;

	public STGFormationLineData() {
		// The value 0 equals TYPE_LINE.
		typeFormation = 0;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public int getNumber() {
		return number;
	}

	public int getWave() {
		return wave;
	}

	public int getStep() {
		return step;
	}

	public int getAngle() {
		return angle;
	}

	public int getLevel() {
		return level;
	}

	// -------------------------------------------------------------------------
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		bulletId = element.attributeValue(ATTR_BULLET_ID);
		// type is kept as raw text and is not parsed.
		type = element.attributeValue(ATTR_TYPE);
		number = DataTools.string2int(element.attributeValue(ATTR_NUMBER));
		wave = DataTools.string2int(element.attributeValue(ATTR_WAVE));
		step = DataTools.string2int(element.attributeValue(ATTR_STEP));
		// A single angle gives the line's direction.
		angle = DataTools.string2int(element.attributeValue(ATTR_ANGLE));
		level = DataTools.string2int(element.attributeValue(ATTR_LEVEL));
	}
}
