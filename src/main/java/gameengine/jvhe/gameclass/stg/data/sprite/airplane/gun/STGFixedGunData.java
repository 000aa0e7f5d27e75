/*
 * Fixed-direction gun data that reads its XML entirely through STGGunData and adds only a group
 * number supplied through setGroup.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.gun;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

/**
 * @content 定向炮
 *
 */
public class STGFixedGunData extends STGGunData {

	/** 固定炮 */
	public static final String KEY_FIXED_CANNON = "fixed_cannon";

	private int group;
	
	public void setGroup(int group)
	{
		this.group = group;
	}
	
	@Override
	public void importXML(UPXMLNode element) {
		super.importXML(element);
	}
}
