/*
 * Holds one path segment read from XML attributes. Straight segments use the start and end points,
 * and circular segments use the centre, radius, start angle and arc angle. The index attribute
 * identifies the segment's position in the path, and delay sets how many steps the mover holds at
 * the segment end.
 */
package gameengine.jvhe.gameclass.stg.track;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGTrackElement {
	private static final String XML_ATTR_INDEX = "index";
	private static final String XML_ATTR_TYPE = "type";
	private static final String XML_ATTR_DELAY = "delay";
	private static final String XML_ATTR_START_X = "start_x";
	private static final String XML_ATTR_START_Y = "start_y";
	private static final String XML_ATTR_END_X = "end_x";
	private static final String XML_ATTR_END_Y = "end_y";
	private static final String XML_ATTR_CENTRE_X = "centre_x";
	private static final String XML_ATTR_CENTRE_Y = "centre_y";
	private static final String XML_ATTR_RADIUS = "radius";
	private static final String XML_ATTR_START_ANGLE = "start_angle";
	private static final String XML_ATTR_ARC_ANGLE = "arc_angle";
	private int index;
	private String type;
	private int delay;
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private int centreX;
	private int centreY;
	private int redius;
	private int startAngle;
	private int arcAngle;
	
	public int getIndex(){
		return index;
	}
	
	public String getType(){
		return type;
	}
	
	public int getDelay(){
		return delay;
	}
	
	public int getStartX(){
		return startX;
	}
	
	public int getStartY(){
		return startY;
	}
	
	public int getEndX(){
		return endX;
	}
	
	public int getEndY(){
		return endY;
	}
	
	public int getCentreX(){
		return centreX;
	}
	
	public int getCentreY(){
		return centreY;
	}
	
	public int getRedius(){
		return redius;
	}
	
	public int getStartAngle(){
		return startAngle;
	}
	
	public int getArcAngle(){
		return arcAngle;
	}
	
	/**
	 * Every attribute is read no matter the segment type, and each number goes through
	 * DataTools.string2int. The type string is kept as it is and later compared against "straight"
	 * and "round".
	 */
	public void importXML(UPXMLNode element) {
		index = DataTools.string2int(element.attributeValue(XML_ATTR_INDEX));
		type = element.attributeValue(XML_ATTR_TYPE);
		delay = DataTools.string2int(element.attributeValue(XML_ATTR_DELAY));
		startX = DataTools.string2int(element.attributeValue(XML_ATTR_START_X));
		startY = DataTools.string2int(element.attributeValue(XML_ATTR_START_Y));
		endX = DataTools.string2int(element.attributeValue(XML_ATTR_END_X));
		endY = DataTools.string2int(element.attributeValue(XML_ATTR_END_Y));
		centreX = DataTools.string2int(element.attributeValue(XML_ATTR_CENTRE_X));
		centreY = DataTools.string2int(element.attributeValue(XML_ATTR_CENTRE_Y));
		redius = DataTools.string2int(element.attributeValue(XML_ATTR_RADIUS));
		startAngle = DataTools.string2int(element.attributeValue(XML_ATTR_START_ANGLE));
		arcAngle = DataTools.string2int(element.attributeValue(XML_ATTR_ARC_ANGLE));
	}
}
