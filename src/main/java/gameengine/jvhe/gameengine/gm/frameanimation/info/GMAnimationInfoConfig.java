/*
 * Loads the animation info XML from a fixed resource path when constructed, builds one
 * GMAnimationInfo per child of the root, and stores each under its animation name.
 * getStaticModuleId then resolves a module id from an animation name and a module name.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.info;

import gameengine.jvhe.unifyplatform.UPFile;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class GMAnimationInfoConfig {
	private static final String ANIMATION_INFO_CONFIG_PATH = "/animation_info_config.xml";
	private Hashtable<String, GMAnimationInfo> animationInfos = new Hashtable<String, GMAnimationInfo>();

	public GMAnimationInfoConfig() {
		importXML();
	}

	/**
	 * Returns -1 when either argument is null, the animation is unknown, or no static module in it
	 * has that name.
	 */
	public int getStaticModuleId(String animationId, String staticModuleName) {
		int i = -1;
		if (animationId != null && staticModuleName != null) {
			GMAnimationInfo info = animationInfos.get(animationId);
			if (info != null) {
				i = info.getStaticModuleId(staticModuleName);
			}
		}
		return i;
	}

	public void importXML() {
		try {
			InputStream is = UPFile
					.getInputStream(ANIMATION_INFO_CONFIG_PATH);
			SAXReader saxReader = new SAXReader();
			Document document = saxReader.read(is);
			Element rootElement = document.getRootElement();
			Iterator rootIter = rootElement.elementIterator();
			while (rootIter.hasNext()) {
				Element animationElement = (Element) rootIter.next();
				GMAnimationInfo info = new GMAnimationInfo();
				info.importXML(animationElement);
				// A missing animation_name gives a null key, which Hashtable.put rejects with an
				// exception; the catch then ends the import, keeping only animations already
				// stored. A repeated name replaces the earlier entry.
				animationInfos.put(info.getAnimationId(), info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
