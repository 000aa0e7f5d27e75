/*
 * Pools the bullets of one type. The constructor makes poolNum bullets through createElement and
 * adds each one to the game layer up front; the bullets start disabled by their own constructor.
 * Type codes 1 to 4 select blast, cannon, missile and rocket bullets.
 */
package gameengine.jvhe.gameclass.stg.sprite.bullet;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.unifyplatform.UPDebugTools;

import java.util.Stack;

import toolset.java.CPool;

/**
 * The pool of a bullet type
 * 
 * 
 */
public class STGBulletPool extends CPool<STGBullet> {

	private STGGameLayer gameLayer;

	public STGBulletPool( int type, int poolNum ) {
		// Must be set before createElements, because createElement reads it.
		this.type=type;
		createElements( poolNum );
		gameLayer = STGGameScene.getInstance().gameLayer;
		Stack<STGBullet> freeElements = getElements();
		STGBullet bullet;
		for ( int i = 0; i < freeElements.size(); i++ ) {
			bullet = freeElements.elementAt( i );
			gameLayer.addSprite( bullet );
		}
	}

	@Override
	public STGBullet createElement() {
		STGBullet bullet = null;
		switch ( type ) {
			case 1:
				bullet = new STGBlastBullet();
				break;
			case 2:
				bullet = new STGCannonBullet();
				break;
			case 3:
				bullet = new STGMissileBullet();
				break;
			case 4:
				bullet = new STGRocketBullet();
				break;
			default:
				// An unknown type is logged and yields a null element.
				UPDebugTools.logError( "Don't have this bullet type:" + type );
		}
	    return bullet;
	}
	
	private int type;

}
