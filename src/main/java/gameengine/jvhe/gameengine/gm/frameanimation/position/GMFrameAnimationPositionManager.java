/*
 * Lazily created single instance that, on first use, parses the frame animation position file and
 * flattens the elements of every position node into one list. GMFrameAnimationPosition appends to
 * that list through getPositionElements during the import, and getPositionElement searches it by
 * element name.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.position;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;
import gameengine.jvhe.unifyplatform.xml.UPXMLParser;

import java.util.Vector;


public class GMFrameAnimationPositionManager {
	private static final String KEY_POSITION = "position";
	private static final String FILE_NAME = "frame_animation_position";
	private static GMFrameAnimationPositionManager instance;

	private Vector<GMFrameAnimationPositionElement> positionElements = new Vector<GMFrameAnimationPositionElement>();

	private GMFrameAnimationPositionManager() {
		importXML(FILE_NAME);
	}

	/**
	 * The file is parsed only on the first call; later calls return the same object.
	 */
	public static GMFrameAnimationPositionManager getInstance() {
		if (instance == null) {
			instance = new GMFrameAnimationPositionManager();
		}
		return instance;
	}

	public Vector<GMFrameAnimationPositionElement> getPositionElements() {
		return positionElements;
	}

	/**
	 * Null or empty names return null without scanning; otherwise the first element in file order
	 * with an equal name wins, so later duplicates are never returned.
	 */
	public GMFrameAnimationPositionElement getPositionElement(String elementName) {
		if (elementName == null || "".equals(elementName)) {
			return null;
		}
		for (int i = 0; i < positionElements.size(); i++) {
			GMFrameAnimationPositionElement element = positionElements.get(i);
			if (elementName.equals(element.name)) {
				return element;
			}
		}
		return null;
	}

	public void loadResource(String[] elementNames) {
	}

	private void importXML(String positionPath) {
		try {
			// With FILE_NAME this becomes the resource path /frame_animation_position.xml.
			UPXMLParser parser = UPXMLParser.create("/" + positionPath + ".xml");
			UPXMLNode root = parser.getRootElement();
			Vector<UPXMLNode> rootSubNodes = root.getSubNodes();
			for (int i = 0; i < rootSubNodes.size(); i++) {
				UPXMLNode element = rootSubNodes.elementAt(i);
				if (element.getName().equals(KEY_POSITION)) {
					GMFrameAnimationPosition position = new GMFrameAnimationPosition(
							this);
					position.importXML(element);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
