package gameengine.jvhe.unifyplatform.xml;

import java.util.HashMap;
import java.util.Vector;

/**
 * One XML element: its tag name, its attributes and its child elements in document order.
 */
public class UPXMLNode {
	private String name;
	private HashMap<String, String> attributes = new HashMap<String, String>();
	private Vector<UPXMLNode> subNodes = new Vector<UPXMLNode>();

	public UPXMLNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addAttribute(String name, String value) {
		// A repeated attribute name keeps only the last value.
		attributes.put(name, value);
	}

	/** Returns null for an attribute the element does not carry. */
	public String attributeValue(String name) {
		return attributes.get(name);
	}

	public void addSubNode(UPXMLNode node) {
		subNodes.add(node);
	}

	/**
	 * Returns the node's own vector, so changes to it change this node's children.
	 */
	public Vector<UPXMLNode> getSubNodes() {
		return subNodes;
	}
}
