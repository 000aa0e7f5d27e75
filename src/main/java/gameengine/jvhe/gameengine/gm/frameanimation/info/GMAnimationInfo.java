/*
 * Holds one animation's entry from the animation info XML: its name and one GMAnimationInfoElement
 * per child element. GMAnimationInfoConfig calls importXML once per animation element and then
 * asks getStaticModuleId for module ids by name.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.info;

import java.util.Iterator;
import java.util.Vector;

import org.dom4j.Element;

public class GMAnimationInfo {
	private String animationId;
	private Vector<GMAnimationInfoElement> infoElements = new Vector<GMAnimationInfoElement>();

	protected String getAnimationId() {
		return animationId;
	}

	/**
	 * Scans entries in file order and returns the id of the first static-module entry whose name
	 * matches, or -1 if none does; staticModuleName must be non-null.
	 */
	protected int getStaticModuleId(String staticModuleName) {
		int id;
		for (int i = 0; i < infoElements.size(); i++) {
			GMAnimationInfoElement info = infoElements.elementAt(i);
			if (info.getType() == GMAnimationInfoElement.TYPE_STATIC_MODULE
					&& staticModuleName.equals(info.getName())) {
				id = info.getId();
				return id;
			}
		}
		id = -1;
		return id;
	}

	/**
	 * Any exception is printed and swallowed, so entries parsed before the failure stay in the
	 * list.
	 */
	protected void importXML(Element animationElement) {
		try {
			animationId = animationElement.attributeValue("animation_name");
			Iterator infoIter = animationElement.elementIterator();
			while (infoIter.hasNext()) {
				Element infoElement = (Element) infoIter.next();
				GMAnimationInfoElement e = new GMAnimationInfoElement();
				e.importXML(infoElement);
				infoElements.addElement(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
