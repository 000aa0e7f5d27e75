/*
 * A bullet that loses accelerate from its speed every moving frame and bursts into a formation of
 * child bullets once it stops. The burst repeats for the formation's wave count, and then the
 * bullet returns to the blast pool. init loads its data and reuses the cached formation when the
 * id matches, otherwise asking the game layer for a new one. The child pool is picked from the
 * type of the bullet id the formation uses.
 */
package gameengine.jvhe.gameclass.stg.sprite.bullet;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.bullet.STGBulletBlastData;
import gameengine.jvhe.gameclass.stg.formation.STGFormation;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.RectangularCoordinateSystemToolset;

public class STGBlastBullet extends STGBullet {

	/**
	 * The data of this bullet
	 */
	private STGBulletBlastData data;

	/**
	 * The value subtracted from the speed on every update
	 */
	public int accelerate;

	// the formation

	private STGFormation formation;

	/**
	 * The id of formation when it is broken
	 */
	public String formation_id;

	/**
	 * The wave of formation
	 */
	public int wave;

	/**
	 * The pool of this bullet
	 */
	private STGBulletPool bulletPool;

	@Override
	public void init( String id ) {
		data = (STGBulletBlastData)STGData.getInstance().getBulletData( id );
		speed = data.getSpeed();
		attack = data.getAttack();
		accelerate = data.getAccelerate();
		// let the formation deal with the bullet id
		formation_id = data.getFormationId();
		// The formation survives pool reuse when the id is unchanged; it is re-initialised either
		// way.
		if ( formation == null || !formation.getId().equals( formation_id ) ) {
			formation = gameLayer.creatFormation( formation_id );
		}
		formation.init();

		String bulletId = STGData.getInstance().getBulletIdInFormation( formation_id );
		int bulletType = STGData.getInstance().getBulletType( bulletId );
		// Child bullets come from the pool of whatever type the formation's bullet id maps to.
		bulletPool = STGBulletPoolManager.getInstance().getBulletPool( bulletType );

		// blast decrements before testing: with wave 2 the formation fires at 1 and 0, and the
		// bullet is released at -1.
		wave = formation.getWave();
		// init animation
		animationId = data.getAnimationId();
		overEffectId = data.getEffectOverId();
		initAnimation( animationId );
		initAction();
	}

	public void initAction() {
		String moveActionStringId = data.getActionMoveId();
		moveActionId = getActionId( moveActionStringId );
		playAnimation( moveActionId, -1 );
	}

	@Override
	public void release() {
		this.unable();
		STGBulletPoolManager.getInstance().getBlastBulletPool().addElement( this );
	}

	public void blast() {
		wave--;
		if ( wave >= 0 ) {
			// creat formations and lanuch
			formation.generate( bulletPool, true, getX(), getY() );
		} else {
			release();
		}
	}

	@Override
	public void update() {
		super.update();
		actor.update();
		if ( interval == 0 ) {
			// The step uses the current speed before deceleration, so the first move is at full
			// data speed.
			setX( getX() + RectangularCoordinateSystemToolset.getSpeedMultiplyCos( angle, speed ) );
			setY( getY() + RectangularCoordinateSystemToolset.getSpeedMultiplySin( angle, speed ) );
			speed -= accelerate;
			if ( speed <= 0 ) {
				// Speed stays clamped at 0, so blast runs on every later update; the bursts
				// therefore come on consecutive frames.
				speed = 0;
				blast();
			}
			// release the bullet when it leaves the screen
			float cameraY = gameLayer.getCamera().getY();
			float x = getX();
			float y = getY();
			int screenWidth = GEDirector.getInstance().getScreenWidth();
			int screenHeight = GEDirector.getInstance().getScreenHeight();
			// The visible region is 0 to screen width horizontally and camera y to camera y plus
			// screen height vertically.
			if ( x < 0 || x > screenWidth || y < cameraY || y > screenHeight + cameraY ) {
				release();
			}
		} else {
			interval--;
		}
	}

	@Override
	public void draw( UPGraphics g ) {
		actor.draw( g, 0, 0, -angle );
	}

}
