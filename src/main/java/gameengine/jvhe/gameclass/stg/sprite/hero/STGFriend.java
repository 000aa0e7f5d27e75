/*
 * Controls a wingman aircraft that follows the hero. init(id) must run before updates, because it
 * fetches the hero and the configuration that update() relies on. While showStep is non-zero, each
 * update counts it down and slides the wingman upward toward the hero's Y. Once showStep is zero,
 * the wingman locks to the hero's Y, fires while the hero is in the normal state and damages
 * enemies it touches. Its animation mirrors the hero's state every update. Dying lowers the hero's
 * left or right wingman counter and parks the sprite at (-500,-500).
 */
package gameengine.jvhe.gameclass.stg.sprite.hero;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.friend.STGAirplaneFriendData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.STGUnit;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;

import java.util.Vector;

import toolset.java.math.Geometry2D;

public class STGFriend extends STGUnit 
{
	public static final int STATE_COME_IN_SCENE = 0;
	
	public static final int STATE_COME_OUT_SCENE = 1;
	
	public static final int STATE_NORMAL = 2;
	
	public static final int SHOW_TIME = 60 ;
	
	public STGHero hero;

	public int showStep;

	public int friendState;

	public String overEffectId;

	private String animationId;

	STGGameData gameData;

	STGAirplaneFriendData data;

	private int moveActionId;

	int attack;
	public float speed = 20;
	
	public STGFriend()
	{
		super();
		// The constructor and unable() both park the sprite at the same fixed spot.
		setPosition(-500, -500);
	}

	/** 禁用并移出屏幕 */
	@Override
	public void unable()
	{
		super.unable();
		setPosition(-500, -500);
	}

	/**
	 * Attack comes from the game data's missile attack rather than the wingman configuration,
	 * while hp, fire interval, formation and death effect come from the configuration for id.
	 */
	public void init(String id)
	{
		gameData = STGGameData.getInstance();
		STGGameScene gameScene = STGGameScene.getInstance();
		STGGameLayer gameLayer = gameScene.getGameLayer();
		hero = gameLayer.getHero();

		data = STGData.getInstance().getAirplaneFriendData(id);
		animationId = data.getAnimationId();
		initAnimation(animationId);
		initAction();

		hp = data.getHp();

		attack = gameData.getMissileAttack();
		bulletMaxInterval = data.getBulletInterval();
		setFormation(data.getBulletFormationId());
		overEffectId = data.getEffectOverId();
		isEnemy = false;
		setZ(4.0f);
		// The entrance lasts at most SHOW_TIME updates; show() can end it earlier by zeroing
		// showStep.
		showStep = SHOW_TIME;

	}

	private void initAction()
	{
		String moveActionStringId = data.getActionMoveId();
		moveActionId = getActionId(moveActionStringId);
	}

	public int getFriendState()
	{
		return friendState;
	}

	/**
	 * The state values 0, 1 and 2 match STGHero's constants, so the hero's state is copied
	 * directly; only the normal state plays the configured move action.
	 */
	public void setFriendState()
	{
		friendState = hero.getHeroState();

		// 根据主角状态切换动画
		if (friendState == STATE_NORMAL)
		{
			playAnimation(moveActionId, -1);

		}
		else
		{
			playAnimation(AnimationConfig.ACTION_ID_HERO01_WINGMAN_FREE, -1);
		}

	}

	/**
	 * Touching an enemy hurts that enemy by attack but never damages the wingman.
	 */
	public void collideWithEnemy()
	{
		// 僚机本身和敌人的碰撞
		short[] friendColBox = getBox(2, 0);
		if (friendColBox == null)
		{
			return;
		}
		// 获取敌机对象
		STGEnemyPoolManager enemyPool = STGEnemyPoolManager.getInstacne();
		Vector<STGEnemy> aliveEnemys = enemyPool.getAliveEnemys();

		for (int i = 0; i < aliveEnemys.size(); i++)
		{
			STGEnemy enemy = aliveEnemys.get(i);
			int count = enemy.getBoxCount(2);
			for (int j = 0; j < count; j++)
			{
				short[] enemyColBox = enemy.getBox(2, j);
				if (enemyColBox == null)
				{
					continue;
				}
				// 如果敌机的碰撞区域碰到了僚机碰撞区域
				if (Geometry2D.IsRectIntersectsRect(enemy.getX() + enemyColBox[0], enemy
						.getY()
						+ enemyColBox[1], enemyColBox[2], enemyColBox[3], getX()
						+ friendColBox[0], getY() + friendColBox[1], friendColBox[2],
						friendColBox[3]))
				{
					enemy.hurt(attack);
					// Each enemy is hurt at most once per call, however many of its boxes overlap.
					break;
				}
			}
		}
	}

	public void hurt(int attack)
	{
		hp -= attack;
		if (hp <= 0)
		{
			die();
		}
	}

	/**
	 * The side is decided by X relative to the hero; an X equal to the hero's counts as left.
	 */
	public void die() {
		if(getX() - hero.getX() > 0)
		{
			hero.rightFriendNumber--;
		}else
		{
			hero.leftFriendNumber--;
		}
		unable();
		gameLayer.showEffect(overEffectId, getX(), getY(), true);
	}

	/**
	 * Example: starting 100 below the hero at speed 20 reaches the hero's Y after 5 calls, and the
	 * 6th call snaps to it and ends the entrance.
	 */
	public void show()
	{
		//从屏幕下方滑动
		if (getY() <= hero.getY())
		{
			setY(hero.getY());
			showStep = 0;
		}
		else
			setY(getY() - speed);
	}

	@Override
	public void update()
	{
		super.update();
		setFriendState();
		actor.update();

		// If the slide has not finished within 60 updates, the countdown reaches zero anyway and
		// the next update snaps Y to the hero.
		if (showStep == 0)
		{
			if(hero.isNormalState())
				shoot();
			setY(hero.getY());
			collideWithEnemy();
		}
		else
		{
			showStep--;
			show();
		}
	}

}
