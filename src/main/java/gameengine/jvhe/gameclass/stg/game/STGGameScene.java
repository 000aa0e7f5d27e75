/*
 * Runs one level of the shooter as a single shared scene: it builds its layers step by step, hands
 * touches to them, and switches between play, pause menu, store, achievements and game-over
 * screens. updateProgress is called repeatedly by the loader, and loadCount decides which layers
 * and resources each call creates; touch handling stays off until the count reaches 100.
 * Navigation methods work only by enabling or disabling layers and by starting or stopping
 * gameLayer updates. The reborn and bomb purchase overlays are drawn over everything and catch
 * touches first. The pay callbacks then resume play, grant items or end the game. Score is
 * mirrored into the shared game data, while coins and experience live only in this instance.
 */
package gameengine.jvhe.gameclass.stg.game;

import com.norlatro.pay.CJCPayManager;
import com.norlatro.pay.GamePayListener;

import gameengine.application.stg.STGLoadingLayer;
import gameengine.application.stg.achievement.STGAchievementLayer;
import gameengine.application.stg.achievement.STGAchievementMenuLayer;
import gameengine.application.stg.game.STGGameOverLayer;
import gameengine.application.stg.game.STGGameThroughLevelLayer;
import gameengine.application.stg.game.STGGameUiLayer;
import gameengine.application.stg.game.STGInGameMenuLayer;
import gameengine.application.stg.mainmenu.STGStoreLayer;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.STGLoadScene;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.scene.STGSceneData;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.gameengine.load.GEProgressObserver;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;
import gameengine.jvhe.unifyplatform.touch.UPTouchInputManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchListener;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

import zxln.fj.PlaneBattlePay;

public class STGGameScene extends GEScene
		implements UPTouchListener,
				GEProgressObserver,
				GamePayListener
{
	/** 三种货币类型 */
	private static final String TYPE_A = "A";
	private static final String TYPE_B = "B";
	private static final String TYPE_C = "C";

	/** 静态实例 */
	private static STGGameScene instance;

	/** 游戏层 */
	public STGGameLayer gameLayer;

	/** 游戏UI层 */
	private STGGameUiLayer gameUiLayer;

	/** 游戏中的菜单，缓存在这里 */
	public GMAnimation inGameMenuAnimation;

	/** 游戏中菜单层 */
	private STGInGameMenuLayer inGameMenuLayer;

	/** 商场层 */
	private STGStoreLayer storeLayer;

	/** 游戏结束层 */
	private STGGameOverLayer gameOverLayer;

	/** 通关层 */
	private STGGameThroughLevelLayer throughLevelLayer;

	/** 加载层 */
	private STGLoadingLayer loadingLayer;

	/** 成就层 */
	private STGAchievementMenuLayer achievementMenlayer;
	
	/** 循环背景层**/
	public STGMapLayer mapLayer;

	/** 当前分数 */
	private int score = 0;
	/** 当前经验值 */
	private int empirical = 0;

	/** 当前获得的金币，银币，铜币 */
	private int goldNum;
	private int silverNum;
	private int copperNum;

	/** 是否闯过当前关卡 */
	private boolean isWin = false;

	/** 进度条加载过程中，记录场景是否停止加载 */
	private boolean isStop = false;

	/** 缓存场景的数据 */
	private STGSceneData sceneData;

	/** 加载资源计数器 */
	private int loadCount;
	
	/** 购买复活图片 */
	private UPImage buyRebornImg = UPImageManager.getInstance().createImage("/buyReborn.png");
	/**
	 * While true, draw shows the reborn purchase image and touchUp consumes every release to test
	 * its two buttons; goHeroRebornLayer sets it and either button clears it.
	 */
	private boolean isBuyReborn = false;

	/** 购买炮弹的图片 */
	private UPImage buyBomImg = UPImageManager.getInstance().createImage("/buyBom.png");
	/**
	 * Works the same way as isBuyReborn, for bombs; if both flags were set, touchUp would serve
	 * only the reborn overlay because it is tested first.
	 */
	private boolean isBuyBom = false;

	/** 购买炮弹的数量 **/
	private static final int BUY_BOMB_COUNT = 5;

	/** 声音管理器 */
	private UPSoundManager soundManager = UPSoundManager.getInstance();

	/**
	 * 获取游戏中菜单层
	 */
	public STGInGameMenuLayer getInGameMenuLayer()
	{
		return inGameMenuLayer;
	}

	/**
	 * 获取游戏ui层
	 */
	public STGGameUiLayer getGameUiLayer()
	{
		return gameUiLayer;
	}

	/**
	 * 获取实例
	 * @return 实例
	 */
	public static STGGameScene getInstance()
	{
		// The instance is created lazily; once free or release clears the reference, the next call
		// builds a fresh scene with loadCount 0 and no layers.
		if (instance == null)
		{
			instance = new STGGameScene();
		}
		return instance;
	}

	/**
	 * 构造
	 */
	private STGGameScene()
	{
	}

	/** 加载当前场景的音效 @param path 声音路径 */
	private void loadSound(final String path)
	{
		// Null or empty paths are skipped, so scene data without a sound path loads nothing.
		if (path == null || "".equals(path))
		{
			return;
		}

		this.soundManager.createSound(path);
	}

	/**
	 * 播放场景期间的声音
	 */
	public void playGameSound()
	{
		//播放场景期间的声音,-1 表示循环播放
		UPSoundManager soundManager = UPSoundManager.getInstance();
		// This needs sceneData, which initSceneData sets at load step 10; showNotify also calls
		// this, so it must not run before that step.
		String path = this.sceneData.getGameSound();
		int soundId = soundManager.getSoundResId(path);
		soundManager.play(soundId, -1);
	}

	/**
	 * 释放
	 * 释放图片,声音资源
	 */
	public void free()
	{
		//移除成就层
		STGAchievementLayer.getInstance().superRemoveLyaer();

		//执行父类释放方法
		super.free();

		//释放动画
		this.inGameMenuAnimation = null;

		//释放管理器
		UPImageManager.getInstance().freeAll();

		//释放动画
		GMAnimationManager.getInstance().freeAll();

		//释放声音
		UPSoundManager.getInstance().freeAll();

		//去掉事件监听器
		UPTouchInputManager.getInstance().unRegistListeners(this);

		//释放掉本对象实例
		STGGameScene.instance = null;

	}

	/**
	 * 释放实例,对象
	 */
	public static void release()
	{
		// This only drops the singleton reference; unlike free, it releases no images, sounds,
		// animations or touch listeners.
		STGGameScene.instance = null;
	}

	/**
	 * 开始场景暂停
	 * @param isSuspend 场景暂停标识
	 */
	public void setGameSuspend(boolean isSuspend)
	{
		// Pausing stops only gameLayer updates; the enabled state of the UI and menu layers is
		// untouched.
		if (isSuspend)
		{
			this.gameLayer.setUpdate(false);
		}
		else
		{
			this.gameLayer.setUpdate(true);
		}
	}

	/**
	 * 获取当前分数
	 * @return 当前分数
	 */
	public int getScore()
	{
		return score;
	}

	/**
	 * 增加分数,并且同步到游戏数据
	 * @param score 分数
	 */
	public void addScore(int score)
	{
		// The running total, not the increment, is written to the game data; initSceneData reads
		// it back, so the score carries over to the next level.
		this.score += score;
		//同步到游戏数据
		STGGameData.getInstance().setScore(this.score);
	}

	/**
	 * 获取经验值
	 * @return empirical 经验值
	 */
	public int getEmpirical()
	{
		return empirical;
	}

	/**
	 * 增加经验值
	 */
	public void addEmpirical(final int empirical)
	{
		// Unlike score, experience stays only in this instance and is lost when the scene is
		// freed.
		this.empirical += empirical;
	}

	/**
	 * 增加货币
	 * @param type 货币类型
	 */
	public void addGold(final String type)
	{
		//判断货币类型，并增加该类型的数量
		if (type.equals(TYPE_A))
		{
			// A counts as gold, B as silver and C as copper; any other string changes nothing, and
			// a null type throws NullPointerException because equals is called on it.
			this.goldNum++;
		}
		else if (type.equals(TYPE_B))
		{
			this.silverNum++;
		}
		else if (type.equals(TYPE_C))
		{
			this.copperNum++;
		}
	}

	/**
	 * 获取当前获得的金币数量
	 * @return goldNum 当前获得的金币数量
	 */
	public int getGoldNum()
	{
		return this.goldNum;
	}

	/**
	 * 获取当前获得的银币数量
	 * @return silverNum 当前获得的银币数量
	 */
	public int getSilverNum()
	{
		return this.silverNum;
	}

	/**
	 * 获取当前获得的铜币数量
	 * @return copperNum 当前获得的铜币数量
	 */
	public int getCopperNum()
	{
		return this.copperNum;
	}

	/**
	 * 是否通过当前关卡
	 * @return isWin true 表示胜利,false 表示失败
	 */
	public boolean isWin()
	{
		return isWin;
	}

	/** 进入游戏中菜单 */
	public void goInGameMenuLayer()
	{
		// Only the UI layer is disabled here; the game layer keeps its update state, so any pause
		// is done separately, as hideNotify does with setGameSuspend.
		this.inGameMenuLayer.enable();
		//UiLayer点击结束
		this.gameUiLayer.unable();
	}

	/**
	 * 开始游戏暂停去往商场
	 */
	public void goStopGameInStoreLayer()
	{
		// The store is opened over the pause menu with back state 3; backInGameMenu is the
		// matching return.
		this.storeLayer.enable();
		//暂停菜单不影响游戏层,storelayer还是要覆盖掉暂停菜单层
		this.inGameMenuLayer.unable();
		this.storeLayer.setShopBackState(3);
	}

	/**
	 * 商场中返回游戏菜单
	 */
	public void backInGameMenu()
	{
		this.storeLayer.unable();
		this.inGameMenuLayer.enable();
		//从商场返回重新设置人物数据
		STGGameLayer gameLayer = this.gameLayer;
		STGHero hero = gameLayer.getHero();
		// The hero data is reapplied each time play returns from the store to the pause menu.
		hero.setHeroData();
	}

	/**
	 *	购买炮弹界面返回游戏
	 */
	public void buyBombLayerBackGame()
	{
		// This only resumes updates; the bomb overlay flag has already been cleared in touchUp
		// before the pay callback leads here.
		this.gameLayer.setUpdate(true);
	}

	/**
	 * 游戏中去往商场
	 * 更多的增添了UI层的改变
	 */
	public void gameInStoreLayer()
	{
		// The store is entered from active play with back state 2; backInGame reverses all three
		// layer changes and also restarts updates.
		this.storeLayer.enable();
		this.gameLayer.unable();
		//其他层标识退出
		this.gameUiLayer.unable();
		this.storeLayer.setShopBackState(2);
	}

	/**
	 * 返回游戏中
	 */
	public void backInGame()
	{
		this.storeLayer.unable();
		//菜单和UI层取消,游戏UI层,和游戏层除了游戏暂停外还原
		this.gameUiLayer.enable();
		this.gameLayer.enable();
		this.gameLayer.setUpdate(true);
	}

	/**
	 * 去往英雄复活界面
	 */
	public void goHeroRebornLayer()
	{
		// The game freezes and draw starts showing the reborn image; the choice is then handled at
		// the top of touchUp.
		this.isBuyReborn = true;
		this.gameLayer.setUpdate(false);
	}

	/**
	 * 跳转至购买炮弹界面
	 */
	public void goBuyBombLayer()
	{
		this.isBuyBom = true;
		this.gameLayer.setUpdate(false);
	}

	/** 暂停游戏菜单跳转至成就菜单界面 */
	public void goPauseAchievementMenuLayer()
	{
		//下层退出
		this.inGameMenuLayer.unable();
		//上层生效
		this.achievementMenlayer.enable();
		//设置类型,暂停菜单的type为0
		this.achievementMenlayer.setExitType(0);
	}

	/**
	 * 从游戏暂停菜单的成就层退出返回上级层
	 */
	public void ExitPauseAchievementMenuLayer()
	{
		// This reverses goPauseAchievementMenuLayer.
		this.inGameMenuLayer.enable();
		this.achievementMenlayer.unable();
	}

	/**
	 * Opens the achievement menu over the game-over layer with exit type 1, where the pause-menu
	 * path uses type 0.
	 */
	public void goWinAchievementMenuLayer()
	{
		this.gameOverLayer.unable();
		this.achievementMenlayer.enable();
		this.achievementMenlayer.setExitType(1);
	}

	/**
	 * This reverses goWinAchievementMenuLayer.
	 */
	public void ExitWinAchievementMenuLayer()
	{
		this.gameOverLayer.enable();
		this.achievementMenlayer.unable();
	}

	/** 暂停游戏，返回游戏 */
	public void backGame()
	{
		this.gameLayer.setUpdate(true);
	}

	/**
	 * 去往复活商城
	 */
	public void rebornInStore()
	{
		// The store is opened for reborn with back state 4, with both the game layer and the UI
		// layer disabled.
		this.storeLayer.enable();
		this.storeLayer.setShopBackState(4);

		//其他层标识退出
		this.gameLayer.unable();
		this.gameUiLayer.unable();
	}

	/**
	 * 复活商城往主角复活界面返回
	 */
	public void backRebornLayer()
	{
		//场景层改动
		this.gameLayer.enable();
		// The update flag of the game layer is left as it was, so play stays frozen until
		// something else calls setUpdate(true).
		this.gameUiLayer.enable();
		this.storeLayer.unable();
	}

	/**
	 * 去往gameOver层商城
	 */
	public void goGameOverStoreLayer()
	{
		// The store is opened from game over with back state 5; backGameOver is the matching
		// return.
		this.storeLayer.enable();
		this.storeLayer.setShopBackState(5);
		this.gameOverLayer.unable();
	}

	/**
	 * gameOver商城回到gameOver层
	 */
	public void backGameOver()
	{
		this.storeLayer.unable();
		this.gameOverLayer.enable();
	}

	/**
	 * 游戏胜利
	 */
	public void goGameWin()
	{
		// Win and lose differ only in the achievement update and the isWin value, which is
		// assigned before initAchievementSpr runs.
		STGAchievement.getInstance().updateGameWin();
		this.gameOverLayer.enable();
		this.gameUiLayer.unable();
		this.gameLayer.setUpdate(false);

		this.isWin = true;
		this.gameOverLayer.initAchievementSpr();
	}

	/**
	 * 游戏失败
	 */
	public void goGameLose()
	{
		STGAchievement.getInstance().updateGameLose();
		this.gameOverLayer.enable();
		this.gameUiLayer.unable();
		this.gameLayer.setUpdate(false);

		this.isWin = false;
		this.gameOverLayer.initAchievementSpr();
	}

	/**
	 * 穿越到下一关
	 */
	public void goThroughLevel()
	{
		// Unlike win or lose, this does no achievement update and leaves isWin unchanged.
		this.throughLevelLayer.enable();
		this.gameUiLayer.unable();
		this.gameLayer.setUpdate(false);
	}

	/**
	 * 更新数据
	 */
	public void update()
	{
		//更新地图层速度
		if (mapLayer != null)
		{
			// The background speed follows the game layer on every frame, before the layers
			// update; mapLayer is null when the game layer had no background image.
			mapLayer.setVerticalSpeed(gameLayer.getSceneVerticalMoveSpeed());
		}
		//执行父类更新
		super.update();
	}

	/**
	 * Both purchase overlays are drawn after super.draw, so they sit above every layer; they share
	 * the position (56, 291).
	 */
	public void draw(UPGraphics g)
	{
		//执行父类绘制方法
		super.draw(g);
		//画上购买复活图片
		if (isBuyReborn)
		{
			int x = 56;
			int y = 291;
			//最后一个参数是锚点
			g.drawImage(buyRebornImg, x, y, 0);
		}

		if (isBuyBom)
		{
			int x = 56;
			int y = 291;
			//最后一个参数是锚点
			g.drawImage(buyBomImg, x, y, 0);
		}
	}

	/**
	 * 初始化场景数据
	 */
	public void initSceneData()
	{
		STGData data = STGData.getInstance();
		STGGameData gameData = STGGameData.getInstance();
		// The scene data is looked up by the current level stored in the shared game data.
		this.sceneData = data.getCurrentSceneData(gameData.getCurrentLevel());

		this.loadSound(this.sceneData.getGameSound());
		//加载当前的成绩
		this.score = gameData.getScore();
	}

	/**
	 * 获取场景的id
	 * @return 场景id
	 */
	public String getSceneID()
	{
		// This and getSceneMoveSpeed need initSceneData to have run, otherwise sceneData is null.
		return this.sceneData.getID();
	}

	/**
	 * 获取场景的移动速度
	 * @return 场景的移动速度
	 */
	public int getSceneMoveSpeed()
	{
		return this.sceneData.getSceneVerticalMoveSpeed();
	}

	/**
	 * 获取游戏层场景
	 */
	public STGGameLayer getGameLayer()
	{
		return this.gameLayer;
	}

	/**
	 * 触摸事件监听,按下
	 * @param event 原始UP事件
	 * @return true 表示,不再向下传递事件
	 */
	public boolean touchDown(final UPTouchEvent event)
	{
		// The event is offered to the layers in a fixed order, starting with the game layer, and
		// the first enabled layer that returns true ends the chain; the game layer is skipped
		// while it is paused.
		boolean result = false;

		// Below 100 several layer fields are still null, so testing them would throw; the count
		// also keeps rising past 100, which keeps this open.
		if (loadCount < 100)
		{
			//游戏场景没有加载完成,不能处理事件
		}
		else if (this.gameLayer.isEnable() && this.gameLayer.isUpdate() && this.gameLayer.touchDown(event))
		{
		result = true;
		}
		else if (this.gameUiLayer.isEnable() && this.gameUiLayer.touchDown(event))
		{
		result = true;
		}
		else if (this.inGameMenuLayer.isEnable() && this.inGameMenuLayer.touchDown(event))
		{
		result = true;
		}
		else if (this.gameOverLayer.isEnable() && this.gameOverLayer.touchDown(event))
		{
		result = true;
		}
		else if (this.storeLayer.isEnable() && this.storeLayer.touchDown(event))
		{
		result = true;
		}
		else if (this.achievementMenlayer.isEnable() && this.achievementMenlayer.touchDown(event))
		{
		result = true;
		}

		return result;
	}

	/**
	 * 触摸事件监听,移动
	 * @param event 原始UP事件
	 * @return true 表示,不再向下传递事件
	 */
	public boolean touchMove(final UPTouchEvent event)
	{
		// The order and rules are the same as in touchDown.
		boolean result = false;

		if (loadCount < 100)
		{
			//游戏场景没有加载完成,不能处理事件
		}
		else if (this.gameLayer.isEnable() && this.gameLayer.isUpdate() && this.gameLayer.touchMove(event))
		{
		result = true;
		}
		else if (this.gameUiLayer.isEnable() && this.gameUiLayer.touchMove(event))
		{
		result = true;
		}
		else if (this.inGameMenuLayer.isEnable() && this.inGameMenuLayer.touchMove(event))
		{
		result = true;
		}
		else if (this.gameOverLayer.isEnable() && this.gameOverLayer.touchMove(event))
		{
		result = true;
		}
		else if (this.storeLayer.isEnable() && this.storeLayer.touchMove(event))
		{
		result = true;
		}
		else if (this.achievementMenlayer.isEnable() && this.achievementMenlayer.touchMove(event))
		{
		}

		return result;
	}

	/**
	 * 触摸事件监听,抬起
	 * @param event 原始UP事件
	 * @return true 表示,不再向下传递事件
	 */
	public boolean touchUp(final UPTouchEvent event)
	{
		// Unlike down and move, a release first goes to whichever purchase overlay is open, before
		// any layer sees it.
		boolean result = false;

		if (loadCount < 100)
		{
			//游戏场景没有加载完成,不能处理事件
		}
		else if(this.isBuyReborn)
		{
			// Only the first touch point is tested: the 85x85 square at (56, 424) buys and the one
			// at (339, 424) declines; a release elsewhere is still consumed and the overlay stays
			// open.
			UPPoint point = event.getPointAt(0);
			float px = point.getX();
			float py = point.getY();
			if(Geometry2D.isPointInRect(px, py, 56, 424, 85.0F, 85.0F))
			{
				//执行购买复活方法
				PlaneBattlePay.m_gameListener = this;
				// Index 1 is the reborn purchase; the listener assigned just above gets the result
				// in paySuccessNotify or payFailNotify.
				CJCPayManager.getInstance().pay(1);

				// The overlay closes at once while the game stays paused until the pay callback
				// resumes play or ends the game.
				this.isBuyReborn = false;
			}
			else if(Geometry2D.isPointInRect(px, py, 339, 424, 85.0F, 85.0F))
			{
				// Declining reborn resumes the update flag and replaces this scene with a new
				// STGLoadScene built with 0.
				this.gameLayer.setUpdate(true);
				this.isBuyReborn = false;
				GEDirector gameDirector = GEDirector.getInstance();
				STGLoadScene loadScene = new STGLoadScene(0);
				gameDirector.runWithScene(loadScene);
			}

			result = true;
		}
		else if(isBuyBom)
		{
			UPPoint point = event.getPointAt(0);
			float px = point.getX();
			float py = point.getY();
			if(Geometry2D.isPointInRect(px, py, 56, 424, 85.0F, 85.0F))
			{
				// Index 3 is the bomb purchase; on success BUY_BOMB_COUNT bombs are added, and
				// success and failure both resume play.
				PlaneBattlePay.m_gameListener = this;
				//购买炮弹
				CJCPayManager.getInstance().pay(3);

				this.isBuyBom = false;
			}
			else if(Geometry2D.isPointInRect(px, py, 339, 424, 85.0F, 85.0F))
			{
				// Declining the bombs only resumes play; the scene is not changed.
				this.gameLayer.setUpdate(true);
				this.isBuyBom = false;
			}

			result = true;
		}
		else if (this.gameLayer.isEnable() && this.gameLayer.isUpdate() && this.gameLayer.touchUp(event))
		{
		result = true;
		}
		else if (this.gameUiLayer.isEnable() && this.gameUiLayer.touchUp(event))
		{
		result = true;
		}
		else if (this.inGameMenuLayer.isEnable() && this.inGameMenuLayer.touchUp(event))
		{
		result = true;
		}
		else if (this.gameOverLayer.isEnable() && this.gameOverLayer.touchUp(event))
		{
		result = true;
		}
		else if (this.storeLayer.isEnable() && this.storeLayer.touchUp(event))
		{
		result = true;
		}
		else if (this.achievementMenlayer.isEnable() && this.achievementMenlayer.touchUp(event))
		{
		result = true;
		}

		return result;
	}

	/**
	 * 切换至后台
	 * 游戏时触发返回菜单界面
	 */
	public void hideNotify()
	{
		//停止声音
		UPSoundManager.getInstance().stopAll();
		//游戏没有暂停的话,进入菜单
		if (this.gameLayer.isUpdate())
		{
			// Sound stops in every case, but only a running game is switched to the pause menu, so
			// hiding an already paused game changes no layers.
			this.setGameSuspend(true);
			this.gameUiLayer.unable();
			this.inGameMenuLayer.enable();
		}
	}

	/**
	 * 从后台返回游戏
	 */
	public void showNotify()
	{
		// This restarts the looping scene sound that hideNotify stopped; it does not resume
		// gameplay.
		this.playGameSound();
	}

	/**
	 * 重置状态
	 */
	public void reset()
	{
		//重置是否停止标识
		this.isStop = false;
		//重置记数器
		this.loadCount = 0;
	}

	/**
	 * 设置是否停止加载
	 */
	public void setStopped(final boolean isStop)
	{
		this.isStop = isStop;
	}

	/**
	 * 获取加载计数器
	 * @return 计数器
	 */
	public int getLoadCount()
	{
		return this.loadCount;
	}

	/**
	 * 判断是否停止
	 * @return 是否停止
	 */
	public boolean isStopped()
	{
		return this.isStop;
	}

	/** 初始化成就记录 */
	private void initAchievement()
	{
		// Runs at step 10, before initSceneData, so the level achievement record is reset before
		// this level's data is loaded.
		STGAchievement.getInstance().initLevelAchievement();
		//记录当前所在的关卡id
		STGAchievement.getInstance().addPlayLevelIDs();
	}

	/**
	 * 供外部调用的加载进度,按计数分步加载
	 */
	public void updateProgress(final Object parm)
	{
		// Each call advances the counter by one, and only the values 10, 20, 30, 50, 70, 80 and
		// 100 do work; the whole scene therefore takes 100 calls, and later calls do nothing.
		this.loadCount++;

		// Each step relies on earlier ones: for example, step 50 calls into the gameLayer created
		// at step 20, so the case values must stay in increasing order.
		switch (this.loadCount)
		{
		case 10:
		{//加载取得游戏数据
			initAchievement();
			//取得游戏数据
			this.initSceneData();
			break;
		}
		case 20:
		{//生成主要游戏层
			//生成游戏层
			this.gameLayer = new STGGameLayer(this);
			//初始化子弹对象池
			STGBulletPoolManager.getInstance().initBulletPool();
			//初始化游戏层
			this.gameLayer.init();
			//载入游戏层的资源
			this.gameLayer.loadResource();
			// The map layer is added before gameLayer, which puts it first in the layer order;
			// with no background image it is never created, and update then skips the speed sync.
			if (null != this.gameLayer.getBackgroundImage())
			{
				//生成背景层，并且进行初始化操作
				this.mapLayer = new STGMapLayer();
				this.mapLayer.initMapLayer(this.gameLayer.getBackgroundImage());
				//add 背景层 比 游戏layer 要优先
				this.addLayer(this.mapLayer);
			}

			//游戏layer 
			this.addLayer(this.gameLayer);
			
			break;
		}
		case 30:
		{//生成控件层
			//生成游戏的UI层
			this.gameUiLayer = new STGGameUiLayer(this);
			//加入Ui层
			this.addLayer(this.gameUiLayer);
			break;
		}
		case 50:
		{//生成主要资源
			//生成菜单动画
			this.inGameMenuAnimation = GMAnimationManager.getInstance().create("in_game_menu");
			//加载云雾效果的资源
			this.gameLayer.loadMistEffectResource();

			break;
		}
		case 70:
		{//生成菜单层
			//UI菜单界面的初始化
			this.inGameMenuLayer = new STGInGameMenuLayer(this);
			//加入层
			this.addLayer(this.inGameMenuLayer);
			//标识退出
			this.inGameMenuLayer.unable();

			//UI商店界面的初始化
			this.storeLayer = new STGStoreLayer(null, this);
			//加入层
			this.addLayer(this.storeLayer);
			//标识退出
			this.storeLayer.unable();
			// The menu and store layers are added but disabled; they stay hidden until the
			// navigation methods enable them.
			break;
		}
		case 80:
		{//生成结束UI层
			//UI结束界面的初始化
			this.gameOverLayer = new STGGameOverLayer(this);
			//加入层
			this.addLayer(this.gameOverLayer);
			//标识退出
			this.gameOverLayer.unable();

			//UI通过当前关卡界面的初始化
			this.throughLevelLayer = new STGGameThroughLevelLayer(this);
			//加入层
			this.addLayer(this.throughLevelLayer);
			//标识退出
			this.throughLevelLayer.unable();

			//加载层
			this.loadingLayer = new STGLoadingLayer();
			// Unlike its neighbours, the loading layer is not disabled here; step 100 enables it
			// and plays its sound.
			this.addLayer(this.loadingLayer);

			//成就层
			this.achievementMenlayer =  new STGAchievementMenuLayer(this);
			this.addLayer(this.achievementMenlayer);
			this.achievementMenlayer.unable();
			// The shared achievement layer is attached to this scene here; free removes it again
			// with superRemoveLyaer.
			STGAchievementLayer.getInstance().superAddLayer(this);

			//加入通用声音
			STGData data = STGData.getInstance();
			//炸弹爆炸声音
			this.loadSound(data.getPopSoundPath());
			//天空警报声音
			this.loadSound(data.getWarnSoundPath());
			break;
		}
		// Touch listeners are registered only at this final step, which matches the loadCount <
		// 100 guard in the touch handlers; free unregisters them.
		case 100:
		{//开始点亮loading屏幕
			//播放游戏声音
			this.playGameSound();
			//事件监听
			UPTouchInputManager.getInstance().registListeners(this);
			//开启加载层
			this.loadingLayer.enable();
			//加载开始的音效
			this.loadingLayer.playSound();

			break;
		}
		}

	}

	@Override
	public void paySuccessNotify(int payIndex) {
		// Any payIndex other than 1 or 3 does nothing; the hero is fetched from gameLayer, which
		// exists after step 20.
		STGHero hero = gameLayer.getHero();

		// A successful reborn calls reborn(1), sets life to 5, adds 3 bombs and then resumes
		// updates.
		if(1 == payIndex){
			//改变复活数和生命值
			hero.reborn(1);
			//重新给一条命
			hero.setLife(5);
			//增加炸弹
			hero.addBomb(3);
			this.gameLayer.setUpdate(true);
		}
		else if(3 == payIndex)
		{
			this.buyBombLayerBackGame();
			hero.addBomb(BUY_BOMB_COUNT);
		}
	}

	@Override
	public void payFailNotify(int payIndex, int failCode) {

		//失败的处理
		if(1 == payIndex){
			
			//执行游戏失败方法
			this.goGameLose();
			// After goGameLose shows the game-over layer, the pause menu is disabled as well, so
			// it cannot take touches ahead of the game-over layer.
			this.inGameMenuLayer.unable();
			
		}
		else if(3 == payIndex)
		{
			// A failed bomb purchase only resumes play, with no bombs added.
			this.buyBombLayerBackGame();
		}

	}

}
