/*
 * The basic straight-flying bullet. init copies speed, attack, the effect id and the animation
 * from its cannon data and starts the move action. update waits out interval frames, then moves by
 * speed along angle and returns the bullet to the cannon pool once it leaves the camera view.
 */
package gameengine.jvhe.gameclass.stg.sprite.bullet;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletCannonData;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.RectangularCoordinateSystemToolset;

/**
 * The normal bullet
 * 
 * 
 */

public class STGCannonBullet extends STGBullet {

	STGBulletCannonData data;

	@Override
	public void init( String id ) {
		data = (STGBulletCannonData)STGData.getInstance().getBulletData( id );
		speed = data.getSpeed();
		attack = data.getAttack();
		overEffectId = data.getEffectOverId();
		animationId = data.getAnimationId();
		
		initAnimation(animationId);
		initAction();
	}

	public void initAction(){
		String moveActionStringId = data.getActionMoveId();
		moveActionId = getActionId( moveActionStringId );
		playAnimation(moveActionId,-1);
	}

	@Override
	public void release() {
		// Resets the heading so a reused bullet does not keep the previous angle.
		angle=0f;
		unable();
		STGBulletPoolManager.getInstance().getCannonBulletPool().addElement( this );
	}

	@Override
	public void update() {
		super.update();
		actor.update();
		if ( interval == 0 ) {
			setX( getX() + RectangularCoordinateSystemToolset.getSpeedMultiplyCos( angle, speed ) );
			setY( getY() + RectangularCoordinateSystemToolset.getSpeedMultiplySin( angle, speed ) );

			// The bounds are 0 to screen width horizontally and camera y to camera y plus screen
			// height vertically.
			if ( getX() < 0 || getX() > GEDirector.getInstance().getScreenWidth()
					|| getY() < gameLayer.getCamera().getY()
					|| getY() > gameLayer.getCamera().getY() + GEDirector.getInstance().getScreenHeight() ) {
				release();
			}
		} else {
			interval--;
		}
	}


	@Override
	public void draw( UPGraphics g ) {
		// 翻转角度
		actor.draw( g, 0, 0, -angle );
	}

}
