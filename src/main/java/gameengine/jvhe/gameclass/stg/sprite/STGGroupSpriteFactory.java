/*
 * Singleton that turns the data id of a frame animation group position into the sprite placed
 * there. Ids are classed through STGData: cannon ids become aiming guns and boss_element ids
 * become boss element sprites, and each is then given the id via setDataId.
 */
package gameengine.jvhe.gameclass.stg.sprite;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.sprite.boss.groupsprite.STGBossNormaGroupSprite;
import gameengine.jvhe.gameclass.stg.sprite.gun.STGAimGun;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupPosition;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupSprite;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupSpriteFactory;

public class STGGroupSpriteFactory extends GMFrameAnimationGroupSpriteFactory {
	private static STGGroupSpriteFactory instance;
	private static final String AIM_GUN = "cannon_0";
	
	public static STGGroupSpriteFactory getInstance() {
		if (instance == null) {
			instance = new STGGroupSpriteFactory();
		}
		return instance;
	}

	
	private STGGroupSpriteFactory() {
	}

	@Override
	public GMFrameAnimationGroupSprite create(GMFrameAnimationGroupPosition position,
			String data) {
		GMFrameAnimationGroupSprite groupSprite = null;	
		// Null, empty and body ids get no sprite, so the body position is left without one.
		if(data == null || data.equals("body") || data.equals("")){
			return groupSprite;
		}
		STGData stgData = STGData.getInstance();
		String type = stgData.getGroupSpriteType(data);
		if(type == null){
			return groupSprite;
		}
		if("cannon".equals(type)){
			groupSprite = new STGAimGun(position);
		}else if("boss_element".equals(type)){
			groupSprite = new STGBossNormaGroupSprite(position);
		}
		// For a type other than the two above, groupSprite is still null, so setDataId throws a
		// NullPointerException that is printed before null is returned. An exception thrown from
		// setDataId itself is printed and the sprite is still returned.
		try{
			groupSprite.setDataId(data);
		}catch(Exception e){
			e.printStackTrace();
		}
		return groupSprite;
	}

}
