/*
 * Parses one child of an animation element into a type, a name and a numeric id taken from the
 * static module attributes.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.info;

import org.dom4j.Element;

import toolset.java.DataTools;


public class GMAnimationInfoElement {
	public static final int TYPE_STATIC_MODULE = 0;
	public static final int TYPE_STATIC_FRAME = 1;
	public static final int TYPE_ACTION = 2;

	private int type;
	private String name;
	private int id;

	public GMAnimationInfoElement() {
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	protected void importXML(Element e) {
		try {
			// Only static_module elements set the type here; any other element keeps the default
			// 0, the same value as TYPE_STATIC_MODULE.
			if ("static_module".equals(e.getName())) {
				type = TYPE_STATIC_MODULE;
			}
			name = e.attributeValue("static_module_name");
			id = DataTools.string2int(e.attributeValue("static_module_id"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
