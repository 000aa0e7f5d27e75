/*
 * Implements the player aircraft. setDataId loads configuration and either starts fresh or resumes
 * from STGHeroData when a level was just completed. A state machine moves the hero through
 * come-in, normal and come-out. update() runs logic() twice per frame, so movement, shooting
 * cadence and invulnerability all advance two steps per frame. Damage leads to die(), which arms
 * dieStep; updateDie() counts it down and then calls afterDie(), which either revives the hero or
 * opens the reborn layer. Bombs combine the hero's own count with the bomb value held in
 * STGGameData and are launched through one STGBomber.
 */
package gameengine.jvhe.gameclass.stg.sprite.hero;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero.STGAirplaneHeroData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.hero.STGHeroPropData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.STGUnit;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.flyable.STGHeroFlyAble;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import java.util.Vector;

import toolset.java.CDebugTools;
import toolset.java.IntegerMathTools;
import toolset.java.math.Geometry2D;

/**
 * 主角角色
 */
public class STGHero extends STGUnit
{
	/**
	 * 入场
	 */
	public static final int STATE_COME_IN_SCENE = 0;

	/**
	 * 出场
	 */
	public static final int STATE_COME_OUT_SCENE = 1;

	/**
	 * 普通游戏状态 待命
	 */
	public static final int STATE_NORMAL = 2;

	//-------------------------------------------------
	// 重生类型 ， 正常重生， 和完美重生
	//-------------------------------------------------

	public static final int TYPE_REBORN_NORMAL = 0;

	/**
	 * A full revival resets the weapon to formation "A" at level 5 instead of the configured
	 * default.
	 */
	public static final int TYPE_REBORN_FULL = 1;

	/** 入场后的无敌时间 */
	public static final int UNMATCHED_DELAY = 60;

	/** 死亡后复活的延迟 */
	public static final int DIE_DELAY = 60;

	/** 子弹最高等级 */
	public static final int FORMATION_LEVEL = 5;

	//-------------------------------------------------
	// 位置限制类
	//-------------------------------------------------

	/** 边界距离 */
	public static final int BORDER_DISTANCE = 30;

	/** 下方位置限制 */
	public static final int DOWN_BORDER_DISTANCE = 100;

	//入场的速度
	private static final int ENTER_Y_SPEED = 5;

	// 引用数据
	private STGAirplaneHeroData data;

	// 动画id
	private String animationId;

	//主角获得道具相关的数值数据--僚机队列的选择,发射子弹时的弹幕等等
	private STGHeroData heroData;

	//技能类
	/** 子弹生成器id */
	public String missileFormationId;

	/** 子弹生成步伐 */
	public int missileInterval;

	/** 子弹间隔 */
	public int missileMaxInterval;

	/** 生命值 */
	private int life;

	//-------------------------------------------------
	// 属性类
	//-------------------------------------------------
	/** 速度 **/
	private int speed;

	/** 攻击力 */
	private int attack;

	/**
	 * Upper cap used by addHp.
	 */
	private int fullHp;

	/** 僚机计数 */
	public int leftFriendNumber;

	/**
	 * die() disables a side's wingman only when its counter is exactly 1, and STGFriend.die
	 * decrements these counters directly.
	 */
	public int rightFriendNumber;

	/** 僚机 */
	public boolean isHaveFriend;

	/** 入场已移动的距离 */
	private int heroY;

	// 自带的炸弹数量
	private int bombCount;

	/**
	 * hurt() applies damage only while this is negative; comeInScene resets it to 60 on each call,
	 * and logic() decrements it, so the invulnerability lasts about 30 frames after the entrance
	 * ends.
	 */
	private int unmatchedStep;

	// 不同状态
	private int heroState;

	// 自己的炸弹
	private STGBomber bomber;

	// 进入的y速度
	private int entranceVy;

	// 出场时已移动的距离
	private int heroComeSceneY;

	// 死亡的时候延迟一下
	private int dieStep;

	// 是否继承上一关的数据
	public boolean isNextIn;

	// 效果相关
	private String overEffectId;

	// 导弹的子弹池
	public STGBulletPool missileBulletPool;

	// 和自己相关的一些引用
	private STGGameData storeData;

	// 飞行移动相关
	private STGHeroFlyAble flyAble;

	private int actionMoveId;

	private int actionLeftId;

	private int actionRightId;

	// 音效管理
	private UPSoundManager soundManager;

	/**
	 * getInstance creates the hero on first call and returns that same object afterwards.
	 */
	private static STGHero instance;

	public static STGHero getInstance()
	{
		if (instance == null)
		{
			instance = new STGHero();
		}
		return instance;
	}

	public STGHero()
	{
		life = 0;
		entranceVy = ENTER_Y_SPEED;
		heroComeSceneY = 0;
		// Any negative value keeps updateDie from ever calling afterDie, because it only counts
		// further down.
		dieStep = -1;
	}

	// -----------------------------------------------------------------------------------------------
	// 音效处理(所有音效从配置数据中取出来)
	// -----------------------------------------------------------------------------------------------
	/** 创建音效 */
	private void loadSound(String path)
	{
		// Empty or null paths are skipped, so a missing sound in the configuration creates
		// nothing.
		if ("".equals(path) || path == null)
		{
			return;
		}
		soundManager.createSound(path);
	}

	private void playSound(String path)
	{
		int soundId = soundManager.getSoundResId(path);
		soundManager.play(soundId, 1);
	}

	public void playBombSound()
	{
		playSound(data.getBoomSound());
	}

	@Override
	public void setDataId(String id)
	{
		// The single hero configuration is loaded whatever id is; id is only forwarded to the
		// superclass.
		data = STGData.getInstance().getAirplaneHeroData();
		if (data == null)
		{
			CDebugTools.println("no exit data of this id");
			return;
		}

		// 获得僚机队列的数据 -------------------提前使用--重要
		heroData = STGHeroData.getInstance();
		storeData = STGGameData.getInstance();

		// 种种属性
		super.setDataId(id);

		isNextIn = heroData.isNextIn;
		// On a fresh start the formation, bombs and wingman counts come from configuration;
		// otherwise they are carried over and isNextIn is cleared, so the carry-over is used once.
		if (!isNextIn)
		{
			formationId = data.getBulletFormationId();
			bombCount = data.getBomb();
			leftFriendNumber = 0;
			rightFriendNumber = 0;
		}
		else
		{
			formationId = heroData.formationID;
			bombCount = heroData.bomb;
			leftFriendNumber = heroData.leftFriendNumber;
			rightFriendNumber = heroData.rightFriendNumber;
			heroData.isNextIn = false;
		}

		speed = storeData.getSpeed();

		// 血量
		hp = storeData.getHp();
		fullHp = storeData.getHp();

		// Super mode guarantees at least 5 lives, and this is written back to the saved data.
		if (storeData.isSuperMode() && storeData.getLife() < 5)
		{
			storeData.setLife(5);
		}
		life = storeData.getLife();

		// 动画
		animationId = data.getAnimationId();

		overEffectId = data.getEffectOverId();

		// 攻击
		attack = data.getAttack();

		// Super mode overrides the loaded values: formation "A" level 5, speed 100, wingmen
		// enabled and attack multiplied by 100 (an attack of 2 becomes 200).
		if (storeData.isSuperMode())
		{
			formationId = STGData.getInstance().getFormationID("A", 5);
			speed = 100;
			Friend();
			attack *= 100;
		}

		// 动画
		initAnimation(animationId);

		initAction();

		isEnemy = false;

		// Each call builds a new STGBomber, which registers itself with the game layer.
		bomber = new STGBomber(this);

		// 音效
		soundManager = UPSoundManager.getInstance();
		loadSound(data.getBoomSound());
		loadSound(data.getBulletSound());

		// 非超级模式下去掉僚机
		if (!storeData.isSuperMode())
		{
			isHaveFriend = false;
		}

	}

	/**
	 * flyAble is built before setHeroState because the normal state calls flyAble.initLastX;
	 * formationId must already be set when setFormation is called here.
	 */
	private void initAction()
	{
		String strActionMoveId = data.getActionMoveId();
		actionMoveId = getActionId(strActionMoveId);
		playAnimation(actionMoveId, -1);

		// 左右飞行动画再设置
		String strActionLeftId = data.getActionLeftId();
		actionLeftId = getActionId(strActionLeftId);
		String strActionRightId = data.getActionRightId();
		actionRightId = getActionId(strActionRightId);

		//飞行动作设置
		flyAble = new STGHeroFlyAble(this, actionMoveId, actionLeftId, actionRightId);

		// 飞行状态-- 防止动画冲突
		setHeroState(STATE_COME_IN_SCENE);

		setFormation(formationId);
		bulletMaxInterval = data.getBulletInterval();

		setZ(4f);
	}

	/**
	 * Setting wave to -1 stops any wave in progress; the bullet pool is looked up by the type of
	 * the formation's bullet.
	 */
	public void setMissileFormation(String id)
	{
		missileFormationId = id;
		missileInterval = 0;
		wave = -1;
		// 从公共池取出相关对应的子弹池
		STGData data = STGData.getInstance();
		String missileId = data.getBulletIdInFormation(missileFormationId);
		int missileType = data.getBulletType(missileId);

		// 切记是公共池中去取
		missileBulletPool = STGBulletPoolManager.getInstance().getBulletPool(missileType);
	}

	//-----------------------------------------------------------------------------------------
	//	下面是对主角状态控制的提供接口
	//	关卡属性相关的数据控制
	//-----------------------------------------------------------------------------------------
	public void setHeroData()
	{
		// 注意点,当进行复活时,属性数据加载
		life = STGGameData.getInstance().getLife();
	}

	/** 获取主角满血值 */
	public int getFullHp()
	{
		return fullHp;
	}

	/** 加血血 */
	public void addHp(int hp)
	{
		this.hp += hp;
		if (this.hp >= fullHp)
		{
			this.hp = fullHp;
		}
	}

	/** 增加炸弹 */
	public void addBomb(int bomb)
	{
		bombCount += bomb;
	}

	/** 获得当前炸弹总数 */
	public int getTotalBomCount()
	{
		int dataBombCount = STGGameData.getInstance().getBombValue();
		int totalBombCount = bombCount + dataBombCount;
		return totalBombCount;
	}

	/** 使用技能炸弹 */
	public void useSkillBom()
	{
		// A launch is refused while the hero is dead, while the previous bomb is still active or
		// while the hero is leaving the scene.
		if (hp <= 0 || !bomber.isOver() || heroState == STATE_COME_OUT_SCENE)
		{
			return;
		}
		int dataBombCount = STGGameData.getInstance().getBombValue();
		int totalBombCount = bombCount + dataBombCount;
		if (totalBombCount <= 0)
		{
			// 弹出购买界面
			STGGameScene.getInstance().goBuyBombLayer();
		}
		else
		{
			// 优先使用自带的炸弹
			if (bombCount > 0)
			{
				bombCount--;
			}
			// 使用战场拾取的炸弹
			else
			{
				bombCount = 0;
				if (--dataBombCount <= 0)
				{
					dataBombCount = 0;
				}
				STGGameData.getInstance().setBombValue(dataBombCount);
			}
			STGAchievement.getInstance().addLevelBombNum();
			STGAchievement.getInstance().setUseBomb();

			// 生成一个炸弹
			bomber.show();
		}
	}

	/** 炸弹数量 */
	public int getBomb()
	{
		return bombCount;
	}

	/** 当前角色的生命值 */
	public int getLife()
	{
		return life;
	}

	/** 设置 生命 */
	public void setLife(int life)
	{
		this.life = life;
	}

	/** 获得主角速度 */
	public int getSpeed()
	{
		return speed;
	}

	public int getHeroState()
	{
		return heroState;
	}

	/** 设置英雄状态 */
	private void setHeroState(int state)
	{
		this.heroState = state;
		// 根据状态进行相关动画的切换
		if (heroState == STATE_NORMAL)
		{
			flyAble.initLastX();
			// 开始动画
			playAnimation(actionMoveId, -1);
		}
		else
		{
			playAnimation(AnimationConfig.ACTION_ID_HERO01_ACTION_ID_FREE, -1);

		}

	}

	/** 主角是否处于活动状态 -> 战斗状态 */
	public boolean isNormalState()
	{
		return heroState == STATE_NORMAL;
	}

	/** 获取左侧僚机的数量 */
	public int getLeftFriendNumber()
	{
		return leftFriendNumber;
	}

	/** 获取右侧僚机的数量 */
	public int getRightFriendNumber()
	{
		return rightFriendNumber;
	}

	/** 武器配置表ID */
	public String getFormationID()
	{
		return formationId;
	}

	/** 子弹生成器类型前缀 */
	public String getFormationType()
	{
		return formationType;
	}

	/** 获取子弹等级 */
	public int getFormationLevel()
	{
		return formationLevel;
	}

	/***
	 * 设置子弹生成器类型前缀，若当前类型和子弹前缀不同，重新设置子弹类型，
	 * 若相同则提升级别，级别在1-5之间
	 * 
	 * @param type
	 *            子弹生成器类型前缀 A/B/...
	 */
	public void setFormationType(String type)
	{
		CDebugTools.println("bulletFormationId..." + formationId);
		// While formationType is empty nothing changes; the same type raises the level up to 5,
		// and a new type keeps the current level (A3 followed by B gives B3).
		if (!formationType.equals(""))
		{
			if (formationType.equals(type))
			{
				if (formationLevel < FORMATION_LEVEL)
				{
					formationLevel++;
				}
			}
			else
			{
				formationType = type;
			}
			formationId = STGData.getInstance().getFormationID(formationType, formationLevel);
			CDebugTools.println("bulletFormationId..." + formationId);
		}
	}

	//僚机==========================================
	public void Friend()
	{
		isHaveFriend = true;
	}

	// 子弹攻击********************************************************
	public void hurt(int attack)
	{
		// Damage is ignored while the hero is disabled or invulnerable, and hp is clamped at 0
		// before die() runs.
		if (isEnable())
		{
			if (unmatchedStep < 0)
			{
				hp -= attack;
				if (hp <= 0)
				{
					hp = 0;
					die();
				}
			}
		}
	}

	/** 主角死亡 */
	private void die()
	{
		STGAchievement.getInstance().setHeroDie();
		STGAchievement.getInstance().addLevelDie();
		freeProp();
		unable();

		gameLayer.showEffect(overEffectId, getX(), getY(), true);
		// The wingman counters themselves are cleared later, by reborn().
		if (leftFriendNumber == 1)
		{
			gameLayer.leftFriend.unable();
		}
		if (rightFriendNumber == 1)
		{
			gameLayer.rightFriend.unable();
		}
		// Life is saved only while it is still 0 or more; afterDie reads a negative value to open
		// the reborn layer.
		life--;
		if (life >= 0)
		{
			//把死亡减一的复活次数存回存档中
			STGGameData.getInstance().setLife(life);
		}

		// 延迟更新复活
		dieStep = DIE_DELAY;

	}

	public void afterDie()
	{
		if (life < 0)
		{
			STGGameScene.getInstance().goHeroRebornLayer();
		}
		else
		{
			reborn(TYPE_REBORN_NORMAL);
		}
	}

	/** 重新加载属性 ——复活 重要复活提供接口 */
	public void reborn(int type)
	{
		STGGameData gameData = STGGameData.getInstance();
		hp = gameData.getHp();
		fullHp = gameData.getHp();
		//初始化人物状态，子弹状态，子弹个数，初始局内数据;或根据人物初始状态再赋值
		bombCount = data.getBomb();
		playAnimation(actionMoveId, -1);

		// 完美复活时子弹直接满级
		if (type == TYPE_REBORN_FULL)
		{
			STGAchievement.getInstance().addRaisedUp_Liyuchun();
			formationId = STGData.getInstance().getFormationID("A", 5);
		}
		else
		{
			STGAchievement.getInstance().addRaisedUp();
			formationId = data.getBulletFormationId();
		}
		setFormation(formationId);
		isHaveFriend = false;
		leftFriendNumber = 0;
		rightFriendNumber = 0;
		int sw = GEDirector.getInstance().getScreenWidth();
		int sh = GEDirector.getInstance().getScreenHeight();
		float cameraY = gameLayer.getCamera().getY();
		setPosition(sw >> 1, sh + cameraY + 20);
		setHeroState(STATE_COME_IN_SCENE);
		entranceVy = ENTER_Y_SPEED;
		heroY = 0;

		enable();
	}

	/** 释放战利品 */
	public void freeProp()
	{
		// 有几率的
		Vector<STGHeroPropData> propDatas = data.getPropDatas();
		if (propDatas.size() > 0)
		{

			STGGameLayer gameLayer = STGGameScene.getInstance().getGameLayer();
			for (int i = 0; i < propDatas.size(); i++)
			{
				STGHeroPropData propData = propDatas.get(i);
				int ret = IntegerMathTools.Random(100);
				int rate = propData.getRate();
				if (ret < rate)
				{
					gameLayer.bornProp(propData.getId(), getX(), getY());
				}
			}
		}
	}

	//coming -------------------------------------------------------------------------------------------------
	// 初始话入场
	public void comeInScene()
	{
		// Example: with a screen height of 800 the target is 200, reached after 40 calls at 5 per
		// call, which is 20 frames; the move below still happens on the switching call.
		heroY += entranceVy;
		if (heroY >= GEDirector.getInstance().getScreenHeight() / 2 - 200)
		{
			setHeroState(STATE_NORMAL);
		}
		setY(getY() - entranceVy);
		unmatchedStep = UNMATCHED_DELAY;
	}

	// 退出
	public boolean isComeOutScene()
	{
		// Example: with a screen height of 800 and a speed of 5, the hero moves for 160 calls and
		// call 161 returns true. After that, entranceVy is 0, so later calls keep returning true
		// and rewrite the carry-over data.
		boolean z = true;
		heroComeSceneY += entranceVy;
		setHeroState(STATE_COME_OUT_SCENE);
		if (heroComeSceneY > GEDirector.getInstance().getScreenHeight())
		{
			entranceVy = 0;
			heroData.formationID = formationId;
			heroData.bomb = bombCount;
			heroData.leftFriendNumber = leftFriendNumber;
			heroData.rightFriendNumber = rightFriendNumber;
			heroData.isNextIn = true;
		}
		else
		{
			setY(getY() - entranceVy);
			z = false;
		}
		return z;
	}

	/***
	 * 处理主机碰到敌机的情况
	 * 
	 */
	private void collodeWithEnemy()
	{
		// 主机自己和敌人的碰撞
		short[] colBox = getBox(2, 0);
		if (colBox == null)
		{
			return;
		}
		// 获取敌机对象
		STGEnemyPoolManager enemyPoolManager = STGEnemyPoolManager.getInstacne();
		Vector<STGEnemy> aliveEnemys = enemyPoolManager.getAliveEnemys();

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
				// 如果敌机的碰撞区域碰到了主机碰撞区域
				if (Geometry2D.IsRectIntersectsRect(enemy.getX() + enemyColBox[0], enemy
						.getY()
						+ enemyColBox[1], enemyColBox[2], enemyColBox[3], getX() + colBox[0],
						getY() + colBox[1], colBox[2], colBox[3]))
				{
					enemy.hurt(attack);
					if (enemy.isDie())
					{
						STGAchievement.getInstance().addCollodeEnemy();
					}
					break;
				}
			}
		}
	}

	// 移动范围
	public void borderUpdate()
	{
		// x左右轴
		if (getX() < BORDER_DISTANCE)
		{
			setX(BORDER_DISTANCE);
		}
		else if (getX() > GEDirector.getInstance().getScreenWidth() - BORDER_DISTANCE)
		{
			setX(GEDirector.getInstance().getScreenWidth() - BORDER_DISTANCE);
		}
		// y移动，从上往下
		if (getY() < gameLayer.getCamera().getY() + BORDER_DISTANCE)
		{
			setY(gameLayer.getCamera().getY() + BORDER_DISTANCE);
		}
		else if (getY() > gameLayer.getCamera().getY()
				+ GEDirector.getInstance().getScreenHeight() - DOWN_BORDER_DISTANCE)
		{
			setY(gameLayer.getCamera().getY() + GEDirector.getInstance().getScreenHeight()
					- DOWN_BORDER_DISTANCE);
		}
	}

	/** 决定行为 */
	public boolean missileShoot()
	{
		boolean result = false;
		if (missileInterval == missileMaxInterval)
		{
			// 不一样的时候赋值，防止生成器生成的时候总指向同一个对象, 从公共的池里取而已
			if (formation == null || !formation.getId().equals(missileFormationId))
			{
				formation = gameLayer.creatFormation(missileFormationId);
			}
			formation.init();
			wave = formation.getWave();
			missileInterval = 0;
			formationType = formation.getType();
			formationLevel = formation.getLevel();
		}
		else
		{
			missileInterval++;
		}
		if (--wave >= 0)
		{
			formation.generate(missileBulletPool, isEnemy, getX(), getY());
			result = true;
		}
		return result;
	}

	@Override
	public void playShootSound()
	{
		playSound(data.getBulletSound());
	}

	@Override
	public void update()
	{
		// Calling logic twice doubles the per-frame speed of the entrance, firing and
		// invulnerability countdown.
		super.update();
		// 每次更新执行两次逻辑
		logic();
		logic();

	}

	public void logic()
	{
		// Border clamping is skipped during the exit so the hero can fly off the top.
		if (heroState != STATE_COME_OUT_SCENE)
		{
			borderUpdate();
		}
		if (heroState == STATE_COME_IN_SCENE)
		{// 入场
			comeInScene();
		}
		else if (heroState == STATE_NORMAL)
		{
			flyAble.update();
			shoot();
			// 和敌机的碰撞
			collodeWithEnemy();
		}
		// This decrements in every state, including while the hero is disabled.
		unmatchedStep--;
	}

	@Override
	public boolean shoot()
	{
		boolean result = false;
		// 武器受限时固定使用满级弹幕
		if (storeData.isWeaponLimit())
		{
			formationId = STGData.getInstance().getFormationID("A", 5);
		}

		// Example: with a maximum interval of 9 and a formation wave of 3, bullets fire on 3
		// consecutive calls out of every 10.
		if (bulletInterval == bulletMaxInterval)
		{
			// 不一样的时候赋值，防止生成器生成的时候总指向同一个对象, 从公共的池里取而已
			if (formation == null || !formation.getId().equals(formationId))
			{
				formation = gameLayer.creatFormation(formationId);
			}

			formation.init();
			wave = formation.getWave();
			bulletInterval = 0;
			formationType = formation.getType();
			formationLevel = formation.getLevel();
		}
		else
		{
			bulletInterval++;
		}
		if (--wave >= 0)
		{
			formation.generate(bulletPool, isEnemy, getX(), getY());
			playShootSound();
			result = true;
		}
		return result;
	}

	/**
	 *	死亡后延迟复活
	 */
	public void updateDie()
	{
		// Once afterDie runs, dieStep is set to -1 so it does not run again.
		if (dieStep == 0)
		{
			afterDie();
			dieStep = -1;
		}
		else
		{
			dieStep--;
		}
	}
}
