/*
 * Record for one element inside a frame animation position. It holds a numeric id, the id of the
 * owning position, and the name, animation name and action name read from XML attributes; the
 * manager looks elements up by that name.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.position;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;


public class GMFrameAnimationPositionElement {
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_ANIMATION_NAME = "animation_name";
	private static final String KEY_ACTION_NAME = "action_name";

	protected int id;
	protected int positionID;
	protected String name;
	protected String animationName;
	protected String actionName;

	/**
	 * positionID comes from the enclosing position node; importXML leaves it unchanged.
	 */
	public GMFrameAnimationPositionElement(int positionID) {
		this.positionID = positionID;
	}

	public int getPositionID() {
		return positionID;
	}

	public void setPositionID(int positionID) {
		this.positionID = positionID;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAnimationName() {
		return animationName;
	}

	public String getActionName() {
		return actionName;
	}

	public void importXML(UPXMLNode element) {
		// Missing attributes get no default; the string fields keep whatever attributeValue
		// returns for them.
		id = DataTools.string2int(element.attributeValue(KEY_ID));
		name = element.attributeValue(KEY_NAME);
		animationName = element.attributeValue(KEY_ANIMATION_NAME);
		actionName = element.attributeValue(KEY_ACTION_NAME);
	}
}
