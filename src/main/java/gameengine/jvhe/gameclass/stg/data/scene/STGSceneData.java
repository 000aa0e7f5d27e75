/*
 * Holds one scene's settings read from an XML element: id, display name, level, background music
 * and vertical scroll speed. importXML fills every field at once.
 */
package gameengine.jvhe.gameclass.stg.data.scene;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGSceneData {
	private final static String KEY_ID = "id";
	private final static String KEY_NAME = "name";
	private final static String KEY_LEVEL = "level";
	private final static String KEY_SCENE_VERTICAL_MOVE_SPEED = "speed";

	private final static String KEY_GAME_SOUND = "game_sound";

	private String id;
	private String name;
	private int level;
	private int sceneVerticalMoveSpeed;// 场景卷动速度

	private String gameSound;

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public int getSceneVerticalMoveSpeed() {
		return sceneVerticalMoveSpeed;
	}

	public String getGameSound() {
		return gameSound;
	}

	public void importXML(UPXMLNode element) {
		id = element.attributeValue(KEY_ID);
		// The name is trimmed of surrounding whitespace, but the id is not.
		name = element.attributeValue(KEY_NAME).trim();
		level = DataTools.string2int(element.attributeValue(KEY_LEVEL));
		// The sound name is trimmed too, so stray whitespace in the XML cannot change the name
		// looked up.
		gameSound = element.attributeValue(KEY_GAME_SOUND).trim();
		// The scroll speed comes from the attribute named "speed".
		sceneVerticalMoveSpeed = DataTools
				.string2int(element.attributeValue(KEY_SCENE_VERTICAL_MOVE_SPEED));
	}
}
