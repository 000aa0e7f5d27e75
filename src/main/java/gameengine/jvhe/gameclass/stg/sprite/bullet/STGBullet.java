package gameengine.jvhe.gameclass.stg.sprite.bullet;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.boss.groupsprite.STGBossNormaGroupSprite;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.gun.STGAimGun;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGFriend;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameengine.GESprite;

import java.util.Vector;

import toolset.java.math.Geometry2D;

/**
 * The father class of bullets
 * 
 * 
 */
public abstract class STGBullet extends GESprite {

	protected STGGameLayer gameLayer;

	/**
	 * The hp of bullet: the bullet is released when it is less than zero
	 */
	protected int hp;

	public int getHp() {
		return hp;
	}

	public void setHp( int hp ) {
		this.hp = hp;
	}

	/**
	 * The delay before the bullet starts moving: it counts down on every
	 * update until it is zero
	 */
	public int interval;

	/**
	 * The speed of bullet
	 */
	public int speed;

	/**
	 * The id of animation
	 */
	protected String animationId;

	/**
	 * The id of animation when the bullet is over:if it is null, don't have
	 * over animation
	 */
	public String overEffectId;

	/**
	 * The id of moving action
	 */
	protected int moveActionId;

	/**
	 * The attack value
	 */
	protected int attack;

	public STGBullet() {
		// New bullets start disabled, and the pool enables them when they are handed out.
		unable();
		gameLayer = STGGameScene.getInstance().getGameLayer();
		bulletPoolManager = STGBulletPoolManager.getInstance();
	}

	/**
	 * Whether the bullet is an enemy bullet
	 */
	protected boolean isEnemy;

	public boolean isEnemy() {
		return isEnemy;
	}

	/**
	 * Enemy bullets draw at z 6 and player bullets at z 7.
	 */
	public void set_z( boolean isEnemy ) {
		this.isEnemy = isEnemy;
		if ( isEnemy ) {
			setZ( 6 );
		} else {
			setZ( 7 );
		}
	}

	/**
	 * Attack the hero:if the hero is life, the bullet hit the hero, it will be
	 * deleted from rendering tree, and the pool that belong to this class, add
	 * this bullet
	 */
	private void attackHero() {
		// Uses the first box of box type 1 as the attack box; without one the bullet hits nothing.
		short[] attBox = getBox( 1, 0 );
		if ( attBox != null ) {
			STGHero hero = gameLayer.getHero();
			if ( hero.isNormalState() ) {
				// check up whether the bullet intersects with hero
				// count up the hurt area of hero
				int count = hero.getBoxCount( 0 );
				// The loop returns on the first hurt box that matches, so the hero takes at most
				// one hit per bullet per frame.
				for ( int i = 0; i < count; i++ ) { // no multiple-hitting
					short[] hurtBox = hero.getBox( 0, i );
					if ( hurtBox != null ) {
						if ( Geometry2D.IsRectIntersectsRect( hero.getX() + hurtBox[0], hero.getY() + hurtBox[1],
								hurtBox[2], hurtBox[3], getX() + attBox[0], getY() + attBox[1], attBox[2], attBox[3] ) ) {
							hero.hurt( attack );
							if ( overEffectId != null ) {
								gameLayer.showEffect( overEffectId, getX(), getY(), false );
							}
							release();
							return;
						}
					}
				}
				// check up whether the bullet intersects friends
				STGFriend leftFriend = gameLayer.leftFriend;
				// The hero is checked first and friends only after a miss, but both friends may be
				// checked and a bullet that is already released can still hit the second.
				if ( leftFriend != null ) {
					isAttackFriend( leftFriend );
				}
				STGFriend rightFriend = gameLayer.rightFriend;
				if ( rightFriend != null ) {
					isAttackFriend( rightFriend );
				}
			}
		}
	}

	public boolean isAttackFriend( STGFriend friend ) {
		short[] attBox = getBox( 1, 0 );
		short[] hurtBox = friend.getBox( 0, 0 );
		if ( hurtBox != null ) {
			/**
			 * Judge whether the friend is enable
			 */
			if ( !friend.isEnable() ) {
				return false;
			}
			if ( Geometry2D.IsRectIntersectsRect( friend.getX() + hurtBox[0], friend.getY() + hurtBox[1], hurtBox[2],
					hurtBox[3], getX() + attBox[0], getY() + attBox[1], attBox[2], attBox[3] ) ) {
				friend.hurt( attack );
				if ( overEffectId != null ) {
					gameLayer.showEffect( overEffectId, getX(), getY(), false );
				}
				release();
				return true;
			}
		}
		return false;
	}

	private boolean attackEnemys( STGEnemyPoolManager enemyPoolManager, short[] attBox ) {
		Vector<STGEnemy> aliveEnemys = enemyPoolManager.getAliveEnemys();
		STGEnemy enemy;
		int count;
		short[] box;
		for ( int i = 0; i < aliveEnemys.size(); i++ ) {
			enemy = aliveEnemys.get( i );
			// Enemies that are dying are skipped so they are not hit again.
			if ( !enemy.isDie() ) {
				count = enemy.getBoxCount( 0 );
				for ( int j = 0; j < count; j++ ) {
					box = enemy.getBox( 0, j );
					if ( box != null ) {
						if ( Geometry2D.IsRectIntersectsRect( enemy.getX() + box[0], enemy.getY() + box[1], box[2],
								box[3], getX() + attBox[0], getY() + attBox[1], attBox[2], attBox[3] ) ) {
							enemy.hurt( attack );
							if ( overEffectId != null ) {
								gameLayer.showEffect( overEffectId, getX(), getY(), false );
							}
							release();
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Attack the enemy:if the enemy intersects with the bullet and the enemy is
	 * life, the enemy will hurt and the bullet will recycle
	 */
	private void attackEnemy() {
		short[] attBox = getBox( 1, 0 );
		if ( attBox != null ) {

			/*******************************************************************
			 * check up whether the bullet intersects with the enemies
			 ******************************************************************/
			STGEnemyPoolManager enemyPoolManager = STGEnemyPoolManager.getInstacne();

			// Targets are tried in order enemies, rocket bullets, aim guns, boss parts, and the
			// bullet stops at its first hit.
			if ( attackEnemys( enemyPoolManager, attBox ) ) { // if a enemy is
																// hurted,then
																// return
				return;
			}

			/*******************************************************************
			 * check up whether the bullet hurt and other bullet
			 ******************************************************************/
			if ( attackBullets( enemyPoolManager, attBox ) ) {
				return;
			}

			/*******************************************************************
			 * check up whether the bullet hurt air guns
			 *******************************************************************/

			if ( attackAimGuns( enemyPoolManager, attBox ) ) {
				return;
			}

			/*******************************************************************
			 * check up whether the bullet hurt the boss element
			 *******************************************************************/
			if ( attackBossElemnts( enemyPoolManager, attBox ) ) {
				return;
			}

		}
	}

	private boolean attackBullets( STGEnemyPoolManager enemyPoolManager, short[] attBox ) {
		Vector<STGBullet> aliveBullets = bulletPoolManager.getAliveRocketBullets();
		STGBullet bullet;
		short[] box;
		for ( int i = 0; i < aliveBullets.size(); i++ ) {
			bullet = aliveBullets.get( i );
			box = bullet.getBox( 0, 0 );
			if ( box != null ) {
				if ( Geometry2D.IsRectIntersectsRect( bullet.getX() + box[0], bullet.getY() + box[1], box[2], box[3],
						getX() + attBox[0], getY() + attBox[1], attBox[2], attBox[3] ) ) {
					// Only lowers the rocket's hp; that bullet releases itself in its own update
					// once hp is below zero.
					bullet.setHp( bullet.getHp() - attack );
					if ( overEffectId != null ) {
						// Unlike the other hits, this effect is shown with true as its last flag.
						gameLayer.showEffect( overEffectId, getX(), getY(), true );
					}
					release();

					return true;
				}
			}
		}
		return false;
	}

	private boolean attackAimGuns( STGEnemyPoolManager enemyPoolManager, short[] attBox ) {
		Vector<STGAimGun> aliveAimGuns = enemyPoolManager.getAliveAimGuns();
		STGAimGun aimGun;
		short[] box;
		for ( int i = 0; i < aliveAimGuns.size(); i++ ) {
			aimGun = aliveAimGuns.get( i );
			box = aimGun.getBox( 0, 0 );
			if ( box != null ) {
				if ( Geometry2D.IsRectIntersectsRect( aimGun.getX() + box[0], aimGun.getY() + box[1], box[2], box[3],
						getX() + attBox[0], getY() + attBox[1], attBox[2], attBox[3] ) ) {
					aimGun.hurt( attack );
					if ( overEffectId != null ) {
						gameLayer.showEffect( overEffectId, getX(), getY(), false );
					}
					release();
					return true;
				}
			}
		}
		return false;
	}

	private boolean attackBossElemnts( STGEnemyPoolManager enemyPoolManager, short[] attBox ) {
		Vector<STGBossNormaGroupSprite> aliveBossElements = enemyPoolManager.getAliveBossElements();
		STGBossNormaGroupSprite element;
		int count;
		short[] box;
		for ( int i = 0; i < aliveBossElements.size(); i++ ) {
			element = aliveBossElements.get( i );
			count = element.getBoxCount( 0 );
			for ( int j = 0; j < count; j++ ) {
				box = element.getBox( 0, j );
				if ( box != null ) {
					if ( Geometry2D.IsRectIntersectsRect( element.getX() + box[0], element.getY() + box[1], box[2],
							box[3], getX() + attBox[0], getY() + attBox[1], attBox[2], attBox[3] ) ) {
						element.hurt( attack );
						if ( overEffectId != null ) {
							gameLayer.showEffect( overEffectId, getX(), getY(), false );
						}
						release();
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * update the collide relation
	 */
	private void updateCollide() {
		if ( isEnemy ) {
			attackHero();
		} else {
			attackEnemy();
		}
	}

	@Override
	public void update() {
		// the background image move down
		int sceneVerticalMoveSpeed = gameLayer.getSceneVerticalMoveSpeed();
		// While the camera is above 0 the bullet moves up by the scroll speed of the scene.
		if ( gameLayer.getCamera().getY() > 0 ) {
			setY( getY() - sceneVerticalMoveSpeed );
		}

		// next,check up the whether enemys collide with the bullet
		updateCollide();

		// A bullet is released when its hp is below zero; zero hp keeps it alive.
		if ( hp < 0 ) {
			release();
		}
	}

	/**
	 * Init this bullet by the bullet id
	 * 
	 * @param bulletId
	 */
	abstract public void init( String bulletId );

	/**
	 * Release this bullet for reusing
	 */
	abstract public void release();

	/**
	 * The bullet pool manager
	 */
	protected STGBulletPoolManager bulletPoolManager;

}
