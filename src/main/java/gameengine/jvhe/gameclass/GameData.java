/*
 * Declares one shared string constant and an empty constructor.
 */
package gameengine.jvhe.gameclass;

public class GameData {
	public static final String VALUE_NULL = "";
	
	public GameData() {
	}
}
