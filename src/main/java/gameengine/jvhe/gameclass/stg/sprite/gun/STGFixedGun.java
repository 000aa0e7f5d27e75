/*
 * Group-sprite part with no behaviour of its own; its update only defers to the parent class.
 */
package gameengine.jvhe.gameclass.stg.sprite.gun;

import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupPosition;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupSprite;

public class STGFixedGun extends GMFrameAnimationGroupSprite{

	public STGFixedGun(GMFrameAnimationGroupPosition groupPosition) {
		
		super(groupPosition);
	}

	@Override
	public void update() {
		super.update();
	}

}
