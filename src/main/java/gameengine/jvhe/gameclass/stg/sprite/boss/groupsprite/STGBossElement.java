/*
 * Acts as the hit-point and death-effect half of a boss part. It holds hp and attack for a
 * STGBossNormaGroupSprite, which forwards hurts to it and calls its update every frame. setData
 * registers the owning sprite as an alive boss element only when hp is positive. A lethal hurt
 * destroys the owning sprite, which puts this element into the die action; after that, explosions
 * spawn at random points on the sprite's body until the countdown passes its limit and the sprite
 * is disabled.
 */
package gameengine.jvhe.gameclass.stg.sprite.boss.groupsprite;

import gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss.STGBossElementData;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;

import toolset.java.IntegerMathTools;
import toolset.java.math.geometry.shape.UPRect;

/**
 * The class of STG boss element
 * 
 * 
 */
public class STGBossElement extends STGEnemy {

	/**
	 * The max time of the effect of destoryed
	 */
	private static final int DESTORY_EFFECT_MAX_TIME = 60;

	/**
	 * The owning group sprite; destruction, explosion placement and the pool manager are all
	 * reached through it.
	 */
	protected STGBossNormaGroupSprite element;

	public STGBossElement( STGBossNormaGroupSprite element ) {
		this.element = element;
	}

	public void setData( STGBossElementData data ) {
		hp = data.getHp();
		attack = data.getAttack();
		if ( hp > 0 ) {
			STGEnemyPoolManager poolManager = element.getPoolManager();
			poolManager.addAliveBossElement( element );
		}
	}

	/**
	 * The time of the effect of destory
	 */
	private int delay;

	@Override
	public void hurt( float attack ) {
		int hp = getHp();
		// Damage is doubled and truncated: hp 100 hit by attack 30 becomes 40.
		setHp( (int)(hp - attack * 2) );

		// The test is strictly below zero, so landing exactly on 0 only shows the hurt effect.
		if ( getHp() < 0 ) {
			element.destory();
		} else {
			isShowHurtEffect = true;
		}
	}

	private void actionUpdate() {
		// destory action
		if ( isAction( ACTION_DIE ) ) {
			delay++;
			// With a limit of 60, an explosion appears at delay 5, 10, …, 60 (twelve times), and
			// the sprite is disabled at 61.
			if ( delay > DESTORY_EFFECT_MAX_TIME ) {
				element.unable();
			} else if ( delay % 5 == 0 ) {
				UPRect explodeArea = element.getExplodeArea();
				int explodeX = (int)(explodeArea.x() + element.getX());
				int explodeY = (int)(explodeArea.y() + element.getY());
				int randomX, randomY;
				// Draws points inside the explode area until isExplodeInBody accepts one; that
				// check tests the same rectangle offset by the sprite position.
				do {
					randomX = IntegerMathTools.Random( (int)explodeArea.width() ) + explodeX;
					randomY = IntegerMathTools.Random( (int)explodeArea.height() ) + explodeY;
				} while ( !element.isExplodeInBody( randomX, randomY ) );
				gameLayer.showRandomEffect( randomX, randomY, true, true );
			}
		}
	}

	@Override
	public void update() {
		super.update();
		actionUpdate();
	}

}
