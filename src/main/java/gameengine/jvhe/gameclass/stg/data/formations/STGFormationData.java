/*
 * Base type for bullet formation data. Each subclass constructor sets typeFormation to one of the
 * TYPE_ codes. getType and getLevel return null and 0 unless a subclass overrides them.
 */
package gameengine.jvhe.gameclass.stg.data.formations;

public class STGFormationData {
	public final static int TYPE_LINE = 0;
	public final static int TYPE_CIRCLE = 1;
	public final static int TYPE_FIREWORK = 2;
	public final static int TYPE_FOLLOW = 3;
	public final static int TYPE_SWING = 4;
	// -------
	protected final static String ATTR_BULLET_ID = "bullet_id";
	// -------
	protected String id;
	protected String bulletId;
	/**
	 * The value -1 remains only on a base instance that no subclass has set.
	 */
	protected int typeFormation = -1;

	public int getTypeFormation() {
		return typeFormation;
	}

	public String getId() {
		return id;
	}

	public String getBulletId() {
		return bulletId;
	}

	public String getType() {
		return null;
	}

	public int getLevel() {
		return 0;
	}
}
