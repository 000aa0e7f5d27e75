/*
 * Ground enemy drawn as a frame-animation group whose "body" part turns to the unit's angle and
 * follows its position on every update. setData must run before update or draw, since it creates
 * the group that both of them use.
 */
package gameengine.jvhe.gameclass.stg.sprite.enemys;

import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGTankData;
import gameengine.jvhe.gameclass.stg.sprite.STGGroupSpriteFactory;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroup;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupPosition;
import gameengine.jvhe.unifyplatform.UPGraphics;

public class STGTank extends STGEnemy {
	
	private static final String TANK_DATA_KEY = "body";
	
	private GMFrameAnimationGroup group;

	public STGTank() {
		super();
	}

	@Override
	public void release() {

	}

	@Override
	public void setData(Object obj) {
		
		// obj must be an STGTankData, or the cast throws ClassCastException; each call builds a
		// fresh group and resets hp from the data.
		STGTankData tankData = (STGTankData)obj;
		group = new GMFrameAnimationGroup(STGGroupSpriteFactory.getInstance(), tankData.getAnimationGroundId());
		hp = tankData.getHp();
		
		unable();
	}

	@Override
	public void update() {
		super.update();
		if(trackManager != null){
			trackManager.updata();
		}
		
		group.update();
		
        GMFrameAnimationGroupPosition aimGunposition = group.getPositionByData("body");
        if (aimGunposition != null) {
            // The float angle is truncated to int, so 45.9 becomes 45.
            aimGunposition.setAngle(
                    (int) angle);
		}
		group.setPosition(getX(), getY());
	}

	@Override
	public void draw(UPGraphics g) {
		group.draw(g, 0, 0);
	}

}
