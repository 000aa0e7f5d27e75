/*
 * Base for the bullet data kinds: the subclass constructors set type to a TYPE_ constant, and
 * importXML fills id.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.bullet;

public class STGBulletData {
	/**
	 * ID
	 */
	protected String id;
	/**子弹种类*/
	protected int type = -1;
	/**子弹解析类型*/
	public static final int TYPE_BLAST = 1;
	public static final int TYPE_CANNON = 2;
	public static final int TYPE_MISSILE = 3;
	public static final int TYPE_ROCKET = 4;

	/** 得到ID */
	public String getId() {
		return id;
	}
	/**
	 * 得到子弹的类型
	 */
	public int getType() {
		return type;
	}
}
