/*
 * Holds the settings of a swing bullet formation, read from a "swing" XML element by importXML. It
 * has a bullet id, a count, a wave and an angle range, and its type code is 4, TYPE_SWING. It does
 * not override getType or getLevel, so the base class returns null and 0. Its private id hides the
 * inherited field, and getId returns the imported value.
 */
package gameengine.jvhe.gameclass.stg.data.formations;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * swing
 * */
public class STGFormationSwingData extends STGFormationData {
	// -------
	private final static String ATTR_NUMBER = "number";
	private final static String ATTR_WAVE = "wave";
	private final static String ATTR_BEGIN_ANGLE = "begin_angle";
	private final static String ATTR_OVER_ANGLE = "over_angle";
	// -------
	public final static String XML_TAG_SWING = "swing";
	// -------
	private String id;
	private int number;
	private int wave;
	private int beginAngle;
	private int overAngle;

	public STGFormationSwingData() {
		typeFormation = 4;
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

	// -------------------------------------------------------------------------
	public void importXML(UPXMLNode element) {
		id = element.attributeValue("id");
		bulletId = element.attributeValue(ATTR_BULLET_ID);
		number = DataTools.string2int(element.attributeValue(ATTR_NUMBER));
		wave = DataTools.string2int(element.attributeValue(ATTR_WAVE));
		// The swing range runs from begin_angle to over_angle.
		beginAngle = DataTools.string2int(element
				.attributeValue(ATTR_BEGIN_ANGLE));
		overAngle = DataTools
				.string2int(element.attributeValue(ATTR_OVER_ANGLE));
	}
}
