/*
 * Runs the screen-clearing bomb that the hero launches. The constructor builds the sprite hidden
 * and registers it with the game layer once. show() places it centred, below the visible screen,
 * and enables it. On each update it climbs by MOVE_SPEED and releases enabled enemy bullets. It
 * also hurts every alive enemy by ATTACK and, on every tenth call, spawns explosions with screen
 * shake and the hero's bomb sound. The isOver flag is shared with STGHero.useSkillBom: it is
 * cleared by show() and set again only when the bomb has climbed past the camera top.
 */
package gameengine.jvhe.gameclass.stg.sprite.hero;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.sprite.STGUnit;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.camera.GECamera;

import java.util.List;
import java.util.Vector;

import toolset.java.IntegerMathTools;

public class STGBomber extends STGUnit
{
	private static final String BOMBER_EFFECT_ID = "effect_2";

	// 炸弹出现时位于屏幕下方的偏移
	private static final int BOMBER_HEIGHT = 360;

	// 可视区域之外多少的范围
	private static final int VISUAL_FIELD_OFFSET_HEIGHT = 80;

	private static final int ATTACK = 3;

	// 每次更新移动的偏移量
	private static final int MOVE_SPEED = 10;

	// 记录摄像机
	private GECamera camera;

	// 爆炸效果的计数
	private int delay;

	// 是否Over了
	private boolean isOver = true;

	// 记录主角
	private STGHero hero;

	/**
	 * The hero reference is kept only so makeBoomEffect can play the hero's bomb sound; the sprite
	 * starts disabled until show() is called.
	 */
	public STGBomber(STGHero hero)
	{
		this.hero = hero;
		initAnimation("bomber");
		playAnimation(AnimationConfig.ACTION_ID_BOMBER_ACTION0, -1);
		camera = gameLayer.getCamera();
		setZ(7.0f);
		unable();
		gameLayer.addSprite(this);
	}

	public boolean isOver()
	{
		return isOver;
	}

	public void show()
	{
		// 分析位置
		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();
		// Example: a 480x800 screen with the camera at (0,0) gives x = 240 and y = 800 + 360 =
		// 1160, so the bomb starts 360 pixels below the bottom edge.
		setPosition((screenW >> 1) + camera.getX(), screenH + camera.getY() + BOMBER_HEIGHT);
		enable();
		playAnimation(-1, -1);
		// While isOver is false, STGHero.useSkillBom refuses to launch another bomb.
		isOver = false;
	}

	/** 清除所有敌方子弹 */
	private void cleanBullets()
	{
		List<GESprite> sprites = gameLayer.getSprites();
		for (int i = 0; i < sprites.size(); i++)
		{
			GESprite sprite = sprites.get(i);
			// 是精灵就直接判断吧
			if (sprite.isEnable() && sprite instanceof STGBullet)
			{
				// 子弹
				STGBullet bullet = (STGBullet) sprite;
				if (bullet.isEnemy())
				{
					bullet.release();
				}
			}
		}
	}

	/** 对所有敌人造成一定量伤害 */
	private void destoryEnemys()
	{
		STGEnemyPoolManager enemyPoolManager = STGEnemyPoolManager.getInstacne();
		Vector<STGEnemy> enemys = enemyPoolManager.getAliveEnemys();
		for (int i = 0; i < enemys.size(); i++)
		{
			enemys.get(i).hurt(ATTACK);
		}
	}

	private void moveUpdate()
	{
		// The limit is 80 pixels above the camera top; from 1160 with the camera at 0 this takes
		// about 125 updates at 10 per update, and the move below still applies on the call that
		// disables it.
		if (getY() < (camera.getY() - VISUAL_FIELD_OFFSET_HEIGHT ))
		{
			// 重置效果延迟
			delay = 0;
			isOver = true;
			unable();
		}
		setY(getY() - MOVE_SPEED);
	}

	private void makeBoomEffect()
	{
		// Box kind 1 is used as the explosion area; with no such boxes the delay counter does not
		// advance and nothing is shown.
		int attBoxNum = getBoxCount(1);
		if (attBoxNum > 0)
		{
			// The pre-increment fires on calls 10, 20, 30 and so on while boxes exist.
			if ((++delay % 10) == 0)
			{
				for (int i = 0; i < attBoxNum; i++)
				{
					short[] attBox = getBox(1, i);
					// The first two box values offset the sprite position, and the last two bound
					// the random offset inside the box.
					int explodeX = ( int ) (attBox[0] + getX());
					int explodeY = ( int ) (attBox[1] + getY());

					// 生成爆炸的图形
					int randomX = IntegerMathTools.Random(attBox[2]) + explodeX;
					int randomY = IntegerMathTools.Random(attBox[3]) + explodeY;

					// 在范围内随机生成显示
					gameLayer.showEffect(BOMBER_EFFECT_ID, randomX, randomY, false);

					// 开始摇动
					GEDirector.getInstance().shake(2, 5, 10);
				}
				hero.playBombSound();
			}
		}
	}

	@Override
	public void update()
	{
		// Damage is applied on every update, so over 100 updates each alive enemy receives 100
		// hits of 3.
		super.update();
		moveUpdate();
		cleanBullets();
		destoryEnemys();
		makeBoomEffect();
	}
}
