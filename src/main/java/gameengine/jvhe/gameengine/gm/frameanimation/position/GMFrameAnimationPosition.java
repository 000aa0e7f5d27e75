/*
 * Reads one position node: it takes the node's id, then creates a GMFrameAnimationPositionElement
 * tagged with that id for each child named element and appends it to the manager's shared list.
 * The position object keeps no elements of its own; only the manager's flat list holds them.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.position;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

public class GMFrameAnimationPosition {
	private static final String KEY_ELEMENT = "element";
	private static final String KEY_ID = "id";

	private int id;
	private GMFrameAnimationPositionManager positionManager;

	public GMFrameAnimationPosition(
			GMFrameAnimationPositionManager positionManager) {
		this.positionManager = positionManager;
	}

	public void importXML(UPXMLNode element) {
		// Read before the loop because every element created below is built with this id.
		id = DataTools.string2int(element.attributeValue(KEY_ID));

		Vector<UPXMLNode> positionSubNodes = element.getSubNodes();
		for (int i = 0; i < positionSubNodes.size(); i++) {
			UPXMLNode positionElementNode = positionSubNodes.elementAt(i);
			if (positionElementNode.getName().equals(KEY_ELEMENT)) {
				GMFrameAnimationPositionElement positionElement = new GMFrameAnimationPositionElement(
						id);
				positionElement.importXML(positionElementNode);
				Vector<GMFrameAnimationPositionElement> positionElements = positionManager
						.getPositionElements();
				positionElements.add(positionElement);
			}
		}
	}
}
