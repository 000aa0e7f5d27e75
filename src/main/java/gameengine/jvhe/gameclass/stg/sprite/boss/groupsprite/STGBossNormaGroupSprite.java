/*
 * Represents a boss part drawn as a frame-animation group sprite, whose hit points live in a
 * paired STGBossElement built by setDataId. hurt, draw and update rely on that element, so
 * setDataId must succeed with a known id first. The constructor computes the explode area once,
 * and it is used to place death explosions and to test points against the body. destory plays the
 * "D" element once, zeroes hp and leaves the alive boss list. It then tears down the aim guns
 * listed in its data, switches the element to the die action and disables itself.
 */
package gameengine.jvhe.gameclass.stg.sprite.boss.groupsprite;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss.STGBossElementData;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.gun.STGAimGun;
import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroup;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupPosition;
import gameengine.jvhe.gameengine.gm.frameanimation.group.GMFrameAnimationGroupSprite;
import gameengine.jvhe.gameengine.gm.frameanimation.group.PositionElement;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Vector;

import toolset.java.CDebugTools;
import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPRect;

public class STGBossNormaGroupSprite extends GMFrameAnimationGroupSprite {

	/**
	 * A fresh element is created on each successful setDataId; it holds hp and attack and runs the
	 * death explosions.
	 */
	protected STGBossElement bossElement;

	/**
	 * The explode area
	 */
	private UPRect explodeArea;

	public UPRect getExplodeArea() {
		return explodeArea;
	}

	private STGEnemyPoolManager poolManager;

	public STGEnemyPoolManager getPoolManager() {
		return poolManager;
	}

	public STGBossNormaGroupSprite( GMFrameAnimationGroupPosition position ) {
		super( position );
		// The shared enemy pool manager; the element reaches it through getPoolManager to register
		// this sprite as alive.
		poolManager = STGEnemyPoolManager.getInstacne();
		countExplodeArea( position );
	}

	/**
	 * Count explode area
	 * 
	 * @param position
	 */

	private void countExplodeArea( GMFrameAnimationGroupPosition position ) {
		PositionElement element = position.getDefaultElement();
		GMAnimation animation = element.getAnimation();
		// The default element's action name is resolved to an action id and then to that actor's
		// action index; the resulting rect is relative to the sprite position, which callers add
		// back.
		int actId = animation.getActionIdByName( element.getActionID() );
		GMActor bodyActor = element.getActor();
		int actIndex = bodyActor.getActionIndex( actId );
		explodeArea = bodyActor.getMaxVisableRect( actIndex );
	}

	protected STGBossElementData data;

	@Override
	public void setDataId( String dataId ) {
		STGData stgData = STGData.getInstance();
		data = stgData.getBossElementData( dataId );
		// For an unknown id, data is left null and neither the superclass id nor a new element is
		// set.
		if ( data == null ) {
			CDebugTools.println( "no exit data of this id" );
		} else {
			super.setDataId( dataId );
			// setData registers this sprite in the alive boss list when the data's hp is positive.
			bossElement = new STGBossElement( this );
			bossElement.setData( data );
		}
	}

	/**
	 * Judge whether a point is in the body
	 * 
	 * @param x
	 * @param y
	 * @return
	 */

	public boolean isExplodeInBody( int x, int y ) {
		// The tested rectangle is the explode area moved by the sprite's current position.
		return Geometry2D.isPointInRect( x, y, getX() + explodeArea.x(), getY() + explodeArea.y(), explodeArea.width(),
				explodeArea.height() );
	}

	public void hurt( float attack ) {
		bossElement.hurt( attack );
	}

	public void destory() {
		// play explode animation
		groupPosition.getElementByData( "D" ).play( 1 );
		bossElement.setHp( 0 );
		// Once removed from the alive list, player bullets' boss-element checks no longer see this
		// sprite.
		poolManager.removeAliveBossElement( this );
		destoryAimGuns();
		// start the destory action
		bossElement.set_action( STGEnemy.ACTION_DIE );
		unable();
	}

	/**
	 * Is has this aimgun:the parameter is the id of this aimgun
	 * 
	 * @param aimGunId
	 * @return return true if the aimgun belongs to this boss element
	 */
	private boolean isHaveAimGun( String aimGunId ) {

		boolean found = false;
		// A linear search by string equality; a null or empty id list yields false.
		String[] aimGunIds = data.getAimGunIds();
		if ( aimGunIds != null && aimGunIds.length > 0 ) {
			for ( int i = 0; i < aimGunIds.length; i++ ) {
				if ( aimGunId.equals( aimGunIds[i] ) ) {
					return true;
				}
			}
		}
		return found;
	}

	/**
	 * Destory the aim guns that belong to this boss element
	 */
	private void destoryAimGuns() {
		// connect to aim guns
		GMFrameAnimationGroup group = groupPosition.getParent();
		Vector<GMFrameAnimationGroupPosition> positions = group.getPositions();
		// Scans every position of the parent group, this one included; only STGAimGun sprites
		// whose id is listed in this part's data are affected.
		for ( int i = 0; i < positions.size(); i++ ) {
			GMFrameAnimationGroupPosition position = positions.elementAt( i );
			GMFrameAnimationGroupSprite groupSprite = position.getSprite();
			if ( groupSprite instanceof STGAimGun ) {
				STGAimGun aimGun = (STGAimGun)groupSprite;
				if ( isHaveAimGun( aimGun.getAimGunID() ) ) {
					// A gun with hp of exactly -1 is only disabled; any other gun goes through its
					// own destory.
					if ( aimGun.getHp() == -1 ) {
						aimGun.unable();
					} else {
						aimGun.destory();
					}
				}
			}
		}
	}

	@Override
	public void draw( UPGraphics g, float a ) {
		if ( actor != null ) {
			// 0x00FF0000 is red in RGB; the tint is set before drawing only while the hurt effect
			// is on.
			if ( bossElement.isShowHurtEffect() ) {
				g.setColor( 0x00FF0000 );
			}
			super.draw( g, a );

			// Called after every draw, whether or not the tint was set.
			bossElement.restoreHurtEffect( g );
		}
	}

	@Override
	public void update() {
		super.update();
		// The element updates after the sprite, so the death countdown advances once per frame.
		bossElement.update();
	}

}
