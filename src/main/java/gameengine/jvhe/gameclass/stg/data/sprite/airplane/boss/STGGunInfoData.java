package gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss;

/**
 * A gun mounted on a boss: its data id, and its type (0 aim gun, 1 fixed gun, -1 other).
 */
public class STGGunInfoData {
	private String id;
	/**
	 * Holds 0, 1 or -1 as the class comment says; the setter does not check the value.
	 */
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
