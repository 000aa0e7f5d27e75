/*
 * Draws the in-play HUD: pause and bomb buttons, score, coin balance, life count, bomb count and a
 * clipped hp bar. touchDown only marks which button is pressed, so draw can show its pressed
 * image. The action happens on touchUp, which pauses the game, uses a bomb, or requests a purchase
 * for extra lives. This layer is the purchase listener: a request stops game-layer updates, and
 * both notify callbacks restart them. The BACK and MENU keys pause the game the same way the pause
 * button does.
 */
package gameengine.application.stg.game;

import com.norlatro.pay.CJCPayManager;
import com.norlatro.pay.GamePayListener;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

import zxln.fj.PlaneBattlePay;

/**
 * 游戏界面
 */
public class STGGameUiLayer extends GELayer implements GamePayListener
{
	/** 暂停按钮的X坐标 */
	private static final int STOP_BUTTON_X = 16;

	/** 暂停按钮的Y坐标 */
	private static final int STOP_BUTTON_Y = 20;

	/** 炸弹图标X坐标 */
	private static final int BOMB_ICON_X = 370;

	/** 炸弹图标Y坐标 */
	private static final int BOMB_ICON_Y = 662;

	/** 生命图标的X坐标 */
	private static final int LIFE_ICON_X = 16;

	/** 生命图标的Y坐标 */
	private static final int LIFE_ICON_Y = 663;

	/** 生命数量X坐标 */
	private static final int LIFE_NUMBER_X = 62;

	/** 生命数量Y坐标 */
	private static final int LIFE_NUMBER_Y = 682;

	/** 炸弹数量X坐标 */
	private static final int BOMB_NUMBER_X = 418;

	/** 炸弹数量Y坐标 */
	private static final int BOMB_NUMBER_Y = 682;

	/** hp box X坐标 */
	private static final int HP_BOX_X = 108;

	/** hp box Y坐标 */
	private static final int HP_BOX_Y = 721;

	/** hp的X坐标 */
	private static final int HP_X = 128;

	/** hp的Y坐标 */
	private static final int HP_Y = 741;

	/** 金币图标X坐标 */
	private static final int GOLD_ICON_X = 200;

	/** 金币图标Y坐标 */
	private static final int GOLD_ICON_Y = 10;

	/** 分数的X坐标 */
	private static final int SCORE_X = 360;

	/** 分数的Y坐标 */
	private static final int SCORE_Y = 20;

	/** 金币数量X坐标 */
	private static final int GOLD_COUNT_X = 240;

	/** 金币数量Y坐标 */
	private static final int GOLD_COUNT__Y = 20;

	/** 游戏场景 */
	private STGGameScene gameScene;

	/** 是否选中了暂停按钮 */
	private boolean isSuspendButton;

	/** 是否选中了炸弹按钮 */
	private boolean isBomb;

	/**
	 * 构造函数：
	 * 
	 * @param gs
	 *            游戏场景
	 */
	public STGGameUiLayer(STGGameScene gs)
	{
		gameScene = gs;
	}

	/**
	 * 功能:获得游戏场景
	 * 
	 * @return 游戏场景
	 */
	public STGGameScene getGameScene()
	{
		return gameScene;
	}

	@Override
	public void update()
	{
		super.update();
		// BACK or MENU pauses the game. Clearing the keys stops one release from
		// pausing again on the next update.
		if (UPKeyManager.isKeyReleased(UPKey.DK_BACK)
				|| UPKeyManager.isKeyReleased(UPKey.DK_MENU))
		{
			pause();
			UPKeyManager.clearKey();
		}
	}

	/** 暂停游戏 */
	private void suspendGame()
	{
		gameScene.setGameSuspend(true);
		gameScene.goInGameMenuLayer();
	}

	/**
	 * 功能:绘制
	 * 
	 * @param g
	 *            主要负责处理绘制功能的类
	 */
	@Override
	public void draw(UPGraphics g)
	{

		// The pressed image shows while touchDown has set the flag; pause, or a release outside
		// the buttons, clears it.
		if (!isSuspendButton)
		{
			// 绘制暂停按钮
			gameScene.inGameMenuAnimation
					.drawStaticModule(
							g,
							AnimationConfig.MODULE_ID_IN_GAME_MENU_SUSPEND0,
							STOP_BUTTON_X, STOP_BUTTON_Y, 0);
		}
		else
		{
			// 绘制暂停按钮
			gameScene.inGameMenuAnimation
					.drawStaticModule(
							g,
							AnimationConfig.MODULE_ID_IN_GAME_MENU_SUSPEND1,
							STOP_BUTTON_X, STOP_BUTTON_Y, 0);
		}

		// 绘制分数
		Res.number.draw(g, STGGameData.getInstance().getScore(), SCORE_X,
				SCORE_Y);

		// 绘制金币图标
		Res.storeAnimation.drawStaticModule(g,
				AnimationConfig.MODULE_ID_STORE_GOLD,
				GOLD_ICON_X, GOLD_ICON_Y, 0);
		// 绘制金币数量
		int goldCount = STGGameData.getInstance().getGoldCount();
		Res.number.draw(g, goldCount, GOLD_COUNT_X, GOLD_COUNT__Y);

		// 绘制炸弹，生命图标
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						g,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_LIFE,
						LIFE_ICON_X, LIFE_ICON_Y, 0);
		int life = STGGameData.getInstance().getLife();
		// Negative life counts show as 0.
		if (life < 0)
		{
			life = 0;
		}
		// Two-digit values move 7 px left to stay aligned with the icon; the bomb count below
		// follows the same rule.
		if (life < 10)
		{
			Res.number.draw(g, life, LIFE_NUMBER_X, LIFE_NUMBER_Y);
		}
		else
		{
			Res.number.draw(g, life, LIFE_NUMBER_X - 7, LIFE_NUMBER_Y);
		}
		if (!isBomb)
		{
			gameScene.inGameMenuAnimation
					.drawStaticModule(
							g,
							AnimationConfig.MODULE_ID_IN_GAME_MENU_BOMB0,
							BOMB_ICON_X, BOMB_ICON_Y, 0);
		}
		else
		{
			gameScene.inGameMenuAnimation
					.drawStaticModule(
							g,
							AnimationConfig.MODULE_ID_IN_GAME_MENU_BOMB1,
							BOMB_ICON_X, BOMB_ICON_Y, 0);
		}
		// The bomb count comes from the hero, while life comes from STGGameData.
		int totalBombCount = gameScene.getGameLayer().getHero()
				.getTotalBomCount();
		if (totalBombCount < 10)
		{
			Res.number.draw(g, totalBombCount, BOMB_NUMBER_X, BOMB_NUMBER_Y);
		}
		else
		{
			Res.number.draw(g, totalBombCount, BOMB_NUMBER_X - 7,
					BOMB_NUMBER_Y);
		}
		// 绘制血条
		drawBlood(g);
	}

	/**
	 * 功能:绘制血量
	 * 
	 * @param g
	 *            主要负责处理绘制功能的类
	 */
	private void drawBlood(UPGraphics g)
	{
		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();
		int hpW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_HP);
		int hpH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_HP);
		int hp = gameScene.getGameLayer().getHero().getHp();
		int fullHp = gameScene.getGameLayer().getHero().getFullHp();
		// Visible bar width scales with hp, multiplying before dividing to keep integer precision,
		// e.g. hpW 200, hp 30, fullHp 100 gives 60 px.
		int flag = hpW * hp / fullHp;
		g.setClip(HP_X, HP_Y, flag, hpH);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						g,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_HP,
						HP_X, HP_Y, 0);
		// The clip is restored to the full screen before the frame is drawn, so neither the frame
		// nor anything drawn later is cut.
		g.setClip(0, 0, screenW, screenH);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						g,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_FRAME,
						HP_BOX_X, HP_BOX_Y, 0);
	}

	/**
	 * 功能:触屏按下
	 * 
	 * @return 是否有点击了按钮，点击了返回true,否则返回false
	 */
	@Override
	public boolean touchDown(UPTouchEvent event)
	{
		// Only marks the pressed button for draw, checking pause first; the pause and bomb actions
		// run in touchUp.
		UPPoint point = event.getPointAt(0);
		float px = point.getX();
		float py = point.getY();
		// 暂停
		int w = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_SUSPEND0);
		int h = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_SUSPEND0);
		if (Geometry2D.isPointInRect(px, py, STOP_BUTTON_X, STOP_BUTTON_Y, w, h))
		{
			isSuspendButton = true;
			return true;
		}
		// 炸弹
		w = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_BOMB0);
		h = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_BOMB0);
		if (Geometry2D.isPointInRect(px, py, BOMB_ICON_X, BOMB_ICON_Y, w, h))
		{
			isBomb = true;
			return true;
		}
		return false;
	}

	/**
	 * 功能:触屏移动
	 * 
	 * @return 是否有点击了按钮，点击了返回true,否则返回false
	 */
	@Override
	public boolean touchMove(UPTouchEvent event)
	{
		return false;
	}

	/**
	 * Shared by the pause button and the BACK/MENU keys: it clears the pressed flag, suspends the
	 * scene, opens the in-game menu, then plays the button sound.
	 */
	private void pause()
	{
		isSuspendButton = false;
		suspendGame();
		STGData.getInstance().playButtonSound();
	}

	/**
	 * 功能:触屏抬起
	 * 
	 * @return 是否有点击了按钮，点击了返回true,否则返回false
	 */
	@Override
	public boolean touchUp(UPTouchEvent event)
	{
		// While the in-game menu is open, releases are ignored here.
		STGInGameMenuLayer inGameMenu = gameScene.getInGameMenuLayer();
		if (inGameMenu.isEnable())
		{
			return false;
		}
		UPPoint point = event.getPointAt(0);
		float px = point.getX();
		float py = point.getY();
		// 暂停
		int w = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_SUSPEND0);
		int h = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_SUSPEND0);
		if (Geometry2D.isPointInRect(px, py, STOP_BUTTON_X, STOP_BUTTON_Y, w, h))
		{
			pause();
			return true;
		}

		// 补充点数
		w = gameScene.inGameMenuAnimation
				.getStaticWidth(167772160);
		h = gameScene.inGameMenuAnimation
				.getStaticHeight(167772160);
		if (Geometry2D.isPointInRect(px, py, LIFE_ICON_X, LIFE_ICON_Y, w, h))
		{
			// The game layer stops updating while the purchase runs, and a pay callback restarts
			// it; this layer is registered as the listener before purchase 2 is requested.
			gameScene.getGameLayer().setUpdate(false);
			PlaneBattlePay.m_gameListener = this;
			CJCPayManager.getInstance().pay(2);
			return true;
		}

		// 使用炸弹
		w = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_BOMB0);
		h = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_BOMB0);
		if (Geometry2D
				.isPointInRect(px, py, BOMB_ICON_X, BOMB_ICON_Y, w, h))
		{
			// Releasing over the bomb button uses a bomb and resets its pressed image.
			gameScene.getGameLayer().getHero().useSkillBom();
			STGData.getInstance().playButtonSound();
			isBomb = false;
			return true;
		}

		// A release anywhere else resets both pressed images.
		isSuspendButton = false;
		isBomb = false;
		return false;
	}

	@Override
	public void paySuccessNotify(int payIndex)
	{
		// Updates resume whatever the outcome.
		gameScene.getGameLayer().setUpdate(true);
		// Only purchase index 2, the one requested from the life icon, grants 5 lives; the lives
		// are saved and then setHeroData is called on the hero.
		if(payIndex == 2)
		{
			STGGameData.getInstance().addLife(5);
	    	STGGameData.getInstance().saveData();
			gameScene.getGameLayer().getHero().setHeroData();
		}
	}

	@Override
	public void payFailNotify(int payIndex, int failCode)
	{
		// A failed purchase only resumes the game layer.
		gameScene.getGameLayer().setUpdate(true);
	}
}
