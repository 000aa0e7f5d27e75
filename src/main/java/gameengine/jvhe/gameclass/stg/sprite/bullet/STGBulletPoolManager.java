/*
 * A lazily created singleton that holds one STGBulletPool per bullet type, plus the list of live
 * rocket bullets that player bullets collide with. initBulletPool must run before the pool getters
 * return anything. It needs the game scene's layer to be ready, since each pool adds its bullets
 * to it. getBulletPool maps the same type codes as STGBulletPool.
 */
package gameengine.jvhe.gameclass.stg.sprite.bullet;

import java.util.Vector;

/**
 * The bullet pool manager
 * 
 * 
 */
public class STGBulletPoolManager {

	private static STGBulletPoolManager instance;

	private STGBulletPoolManager() {}

	public static STGBulletPoolManager getInstance() {
		if ( instance == null ) {
			instance = new STGBulletPoolManager();
		}
		return instance;
	}

	public void initBulletPool() {
		// Capacities are 50 blast, 600 cannon, 50 missile and 50 rocket bullets; each call builds
		// new pools and adds all their bullets to the layer again.
		blastBulletPool = new STGBulletPool( 1, 50 );
		cannonBulletPool = new STGBulletPool( 2, 600 );
		missileBulletPool = new STGBulletPool( 3, 50 );
		rocketBulletPool = new STGBulletPool( 4, 50 );
	}

	/**
	 * Get the pool to the given bullet type
	 * 
	 * @param bulletType
	 * @return
	 */
	public STGBulletPool getBulletPool( int bulletType ) {
		STGBulletPool pool = null;
		switch ( bulletType ) {
			case 1:
				pool = getBlastBulletPool();
				break;
			case 2:
				pool = getCannonBulletPool();
				break;
			case 3:
				pool = getMissileBulletPool();
				break;
			case 4:
				pool = getRocketBulletPool();
				break;
		}

		// null for an unknown type or before initBulletPool.
		return pool;
	}

	/**
	 * The pool of blast bullet
	 */
	private STGBulletPool blastBulletPool;

	public STGBulletPool getBlastBulletPool() {
		return blastBulletPool;
	}

	/**
	 * The pool of cannon bullet
	 */
	private STGBulletPool cannonBulletPool;

	public STGBulletPool getCannonBulletPool() {
		return cannonBulletPool;
	}

	/**
	 * The pool of missile bullet
	 */
	private STGBulletPool missileBulletPool;

	public STGBulletPool getMissileBulletPool() {
		return missileBulletPool;
	}

	/**
	 * The pool of rocket bullet
	 */
	private STGBulletPool rocketBulletPool;

	public STGBulletPool getRocketBulletPool() {
		return rocketBulletPool;
	}

	/**
	 * Player bullets test against this list, and a hit lowers the rocket bullet's hp by their
	 * attack.
	 */
	private Vector<STGBullet> aliveRocketBullets = new Vector<STGBullet>( 50 );

	public Vector<STGBullet> getAliveRocketBullets() {
		return aliveRocketBullets;
	}

	public void addRocketBullet( STGBullet bullet ) {
		// The contains check keeps one entry per bullet, at the cost of a linear scan.
		if ( !aliveRocketBullets.contains( bullet ) ) {
			aliveRocketBullets.add( bullet );
		}
	}

	public void removeRocketBullet( STGBullet bullet ) {
		aliveRocketBullets.remove( bullet );
	}

}
