/*
 * Shows the end-of-level result panel. draw lays out rows for hp, bombs, and gold, silver and
 * copper coins, each with a count and its score value, then the total, the coin balance and three
 * buttons. The constructor builds four hidden achievement icons and a touch menu holding one
 * achievement item, and initAchievementSpr later shows one icon per recorded achievement event.
 * Touches go first to that menu, whose selection arrives in selectMenuItemListener. Otherwise they
 * are hit-tested against the main menu, store and continue buttons, which switch scenes or layers.
 * The total score is written into the shared game data each time the panel draws.
 */
package gameengine.application.stg.game;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.STGLoadScene;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievementEvent;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.ui.menu.GEMenu;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItem;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItemStatic;
import gameengine.jvhe.gameengine.ui.menu.GEMenuListener;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.util.Vector;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;
import toolset.java.math.geometry.shape.UPRect;

/**
 * 游戏结束界面
 */
public class STGGameOverLayer extends GELayer implements GEMenuListener
{
	private static final int HP_ICON_X = 98;

	private static final int HP_ICON_Y = 167;

	private static final int HP_SCORE_X = 283;

	private static final int HP_SCORE_Y = 177;

	private static final int BOMB_ICON_X = 96;

	private static final int BOMB_ICON_Y = 226;

	private static final int GOLD_ICON_X = 105;

	private static final int GOLD_ICON_Y = 304;

	private static final int SILVER_ICON_X = 100;

	private static final int SILVER_ICON_Y = 354;

	private static final int COPPER_ICON_X = 108;

	private static final int COPPER_ICON_Y = 404;

	private static final int ICON_X = 355;

	private static final int ICON_Y = 490;

	private static final int ICON_W = 130;

	private static final int ICON_H = 60;

	private static final int RIDE_X = 160;

	private static final int RIDE_Y = 172;

	private static final int HP_COUNT_X = 203;

	private static final int HP_COUNT_Y = 177;

	private static final int TOTAL_X = 85;

	private static final int TOTAL_Y = 514;

	private static final int MONEY_X = 108;

	private static final int MONEY_Y = 464;

	private static final int MAIN_MENU_BUTTON_X = 35;

	private static final int MAIN_MENU_BUTTON_Y = 668;

	private static final int STORE_BUTTON_X = 170;

	private static final int STORE_BUTTON_Y = 668;

	private static final int CONTINUE_BUTTON_X = 305;

	private static final int CONTINUE_BUTTON_Y = 668;

	/**
	 * Scene that owns this layer; it supplies the in-game menu animation, coin counts, win state
	 * and the layer switches used below.
	 */
	private STGGameScene gameScene;

	/**
	 * Hero fetched once in the constructor; its hp and bomb count feed the score rows in draw.
	 */
	private STGHero hero;

	/**
	 * Achievement slot i sits at x = 113 + 54 * i, so the four slots land at 113, 167, 221 and
	 * 275, all at y 595.
	 */
	private static final int GAME_ACM_ICON_POSX = 113;

	private static final int GAME_ACM_ICON_POSY = 595;

	private static final int GAME_ACM_ICON_WIDHT = 54;

	/**
	 * Achievement icon sprites in slot order; they are also added as child sprites, so super.draw
	 * renders whichever are enabled.
	 */
	private Vector<GESprite> gameAcmList;

	private static final int GAME_ACM_ICON_MAX = 4;

	private static final String LE_WAN_NAME = "leWanIcon";

	/**
	 * Item name that selectMenuItemListener compares against to recognise the achievement item.
	 */
	private static final String MENU_ACHIEVEMENT_NAME = "achivenemenu";

	private static final int MENU_ACHIEVEMENT_POS_X = 370;

	private static final int MENU_ACHIEVEMENT_POS_Y = 598;

	private static final int MENU_ACHIEVEMENT_TOUCH_W = 109;

	private static final int MENU_ACHIEVEMENT_TOUCH_H = 64;

	private GEMenu menu;

	public STGGameOverLayer(STGGameScene gameScene)
	{
		this.gameScene = gameScene;
		hero = gameScene.getGameLayer().getHero();

		// Slots start disabled; initAchievementSpr enables the ones that have data.
		gameAcmList = new Vector<GESprite>();
		for (int i = 0; i < GAME_ACM_ICON_MAX; i++)
		{
			GESprite spr = new GESprite();
			spr.initAnimation("Achievement");
			spr.setPosition(GAME_ACM_ICON_POSX + i * GAME_ACM_ICON_WIDHT,
					GAME_ACM_ICON_POSY);
			spr.unable();
			addSprite(spr);
			gameAcmList.add(spr);
		}
		menu = new GEMenu(this);
		UPRect rect = new UPRect();
		// Touch area is local to the item, 109 by 64 from its origin, and is placed on screen by
		// setPosition below.
		rect.set(0, 0, MENU_ACHIEVEMENT_TOUCH_W, MENU_ACHIEVEMENT_TOUCH_H);
		GEMenuItemStatic achievementItem = GEMenuItemStatic
				.itemFromNormalModule(MENU_ACHIEVEMENT_NAME, rect,
						"in_game_menu",
						167772197,
						167772196);
		achievementItem.setPosition(MENU_ACHIEVEMENT_POS_X,
				MENU_ACHIEVEMENT_POS_Y);
		menu.addItemSprite(achievementItem);
		// Added after the icons, so super.draw also renders the menu.
		addSprite(menu);
	}

	@Override
	public void update()
	{

	}

	@Override
	public void draw(UPGraphics graphics)
	{
		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();
		// Background box is centered: x = (screenW - boxW) / 2, and likewise for y.
		int boxW = Res.alwaysAnimation
				.getStaticWidth(AnimationConfig.FRAME_ID_ALWAYS_BOX_BACK);
		int boxH = Res.alwaysAnimation
				.getStaticHeight(AnimationConfig.FRAME_ID_ALWAYS_BOX_BACK);
		Res.alwaysAnimation.drawStatic(graphics,
				AnimationConfig.FRAME_ID_ALWAYS_BOX_BACK,
				(screenW - boxW) / 2, (screenH - boxH) / 2, 0);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_HPWORD,
						HP_ICON_X, HP_ICON_Y, 0);
		Res.number.draw(graphics, hero.getHp(), HP_COUNT_X, HP_COUNT_Y);
		// Each remaining hp is worth 50, e.g. hp 3 shows 150 in the score column.
		int hpScore = hero.getHp() * 50;
		Res.number.draw(graphics, hpScore, HP_SCORE_X, HP_SCORE_Y);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_BOMBICON,
						BOMB_ICON_X, BOMB_ICON_Y, 0);
		// Bomb, gold, silver and copper rows use fixed y values 246, 314, 364 and 414 for both the
		// count and the score, beside their icons.
		Res.number.draw(graphics, hero.getBomb(), HP_COUNT_X, 246);
		// Per-unit values: bombs 1000, then gold 1000, silver 500 and copper 100 in the rows
		// below.
		int bombScore = hero.getBomb() * 1000;
		Res.number.draw(graphics, bombScore, HP_SCORE_X, 246);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_GOLD,
						GOLD_ICON_X, GOLD_ICON_Y, 0);
		Res.number.draw(graphics, gameScene.getGoldNum(), HP_COUNT_X,
				314);
		int goldScore = gameScene.getGoldNum() * 1000;
		Res.number.draw(graphics, goldScore, HP_SCORE_X, 314);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_SILVER,
						SILVER_ICON_X, SILVER_ICON_Y, 0);
		Res.number.draw(graphics, gameScene.getSilverNum(), HP_COUNT_X,
				364);
		int silverScore = gameScene.getSilverNum() * 500;
		Res.number.draw(graphics, silverScore, HP_SCORE_X, 364);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_COPPER,
						COPPER_ICON_X, COPPER_ICON_Y, 0);
		Res.number.draw(graphics, gameScene.getCopperNum(), HP_COUNT_X,
				414);
		int copperScore = gameScene.getCopperNum() * 100;
		Res.number.draw(graphics, copperScore, HP_SCORE_X, 414);
		// Total is the scene score plus the hp and bomb values, e.g. 12000 + 150 + 2000 = 14150;
		// it is stored in STGGameData every frame this layer draws.
		int score = gameScene.getScore() + hpScore + bombScore;
		STGGameData.getInstance().setScore(score);
		Res.number.draw(graphics, score, 185, 529);
		gameScene.inGameMenuAnimation.drawStaticModule(graphics,
				AnimationConfig.MODULE_ID_IN_GAME_MENU_TOTAL,
				TOTAL_X, TOTAL_Y, 0);
		int goldCount = STGGameData.getInstance().getGoldCount();
		Res.number.draw(graphics, goldCount, 198, 474);
		Res.storeAnimation.drawStaticModule(graphics,
				AnimationConfig.MODULE_ID_STORE_GOLD, MONEY_X,
				MONEY_Y, 0);
		// Draws one marker per row; the three offset formulas give y 172, 242, 312, 362, 412 and
		// 470, matching the hp, bomb, gold, silver, copper and coin-balance rows.
		for (int i = 0; i < 6; i++)
		{
			if (i < 2)
			{
				gameScene.inGameMenuAnimation
						.drawStaticModule(
								graphics,
								AnimationConfig.MODULE_ID_IN_GAME_MENU_RIDE,
								RIDE_X, RIDE_Y + i * 70, 0);
			}
			else if (i >= 2 && i <= 4)
			{
				gameScene.inGameMenuAnimation
						.drawStaticModule(
								graphics,
								AnimationConfig.MODULE_ID_IN_GAME_MENU_RIDE,
								RIDE_X, RIDE_Y + i * 50 + 40, 0);
			}
			else
			{
				gameScene.inGameMenuAnimation
						.drawStaticModule(
								graphics,
								AnimationConfig.MODULE_ID_IN_GAME_MENU_RIDE,
								RIDE_X, RIDE_Y + i * 60 - 2, 0);
			}
		}
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_MAINMENU,
						MAIN_MENU_BUTTON_X, MAIN_MENU_BUTTON_Y, 0);
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_SHOP,
						STORE_BUTTON_X, STORE_BUTTON_Y, 0);
		// The continue slot shows the next-level image after a win and the retry image otherwise;
		// touchUp hit-tests either one using the next-level size.
		if (gameScene.isWin())
		{
			gameScene.inGameMenuAnimation.drawStaticModule(graphics,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_NEXTLEVEL,
					CONTINUE_BUTTON_X, CONTINUE_BUTTON_Y, 0);
		}
		else
		{
			gameScene.inGameMenuAnimation.drawStaticModule(graphics,
					AnimationConfig.MODULE_ID_IN_GAME_MENU_REAPPEAR,
					CONTINUE_BUTTON_X, CONTINUE_BUTTON_Y, 0);
		}
		// Called last so the child sprites, the achievement icons and the menu, draw over the
		// panel.
		super.draw(graphics);
	}

	/** 初始化该界面的成就图标 */
	public void initAchievementSpr()
	{
		Vector<STGAchievementData> datas = STGAchievementEvent.getInstance()
				.getGameEventList();
		GESprite spr;
		// Slot i shows event i from the achievement event list, and slots past the list's size are
		// disabled; with two events, only the first two icons appear.
		for (int i = 0; i < gameAcmList.size(); i++)
		{
			spr = gameAcmList.elementAt(i);
			if (i < datas.size())
			{
				spr.enable();
				String iconname = datas.elementAt(i).getNameFrame();
				// The action is looked up by the frame name that the achievement data provides,
				// within the icon's Achievement animation.
				spr.playAnimation(spr.getActionId(iconname),
						-1);
			}
			else
			{
				spr.unable();
			}
		}
	}

	@Override
	public boolean touchDown(UPTouchEvent event)
	{
		// Touches reach the menu only while it is enabled; otherwise the event is reported as
		// unhandled.
		return menu.isEnable() && menu.touchDown(event);
	}

	@Override
	public boolean touchMove(UPTouchEvent event)
	{
		return menu.isEnable() && menu.touchMove(event);
	}

	@Override
	public boolean touchUp(UPTouchEvent event)
	{
		// The menu gets the first chance, and a menu hit skips the button checks below.
		if (menu.isEnable() && menu.touchUp(event))
		{
			return true;
		}

		// Only the first touch point is tested.
		UPPoint point = event.getPointAt(0);
		int x = MAIN_MENU_BUTTON_X;
		int y = MAIN_MENU_BUTTON_Y;
		int w = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_MAINMENU);
		int h = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_MAINMENU);
		// The main menu button loads scene 0 after the button sound.
		if (Geometry2D.isPointInRect(point.getX(), point.getY(), x, y, w, h))
		{
			STGData.getInstance().playButtonSound();
			STGLoadScene loadScene = new STGLoadScene(0);
			GEDirector.getInstance().runWithScene(loadScene);
			return true;
		}
		x = STORE_BUTTON_X;
		// The store hit area starts 5 px above where the store button is drawn.
		y = STORE_BUTTON_Y-5;
		w = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_SHOP);
		h = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_SHOP);
		if (Geometry2D.isPointInRect(point.getX(), point.getY(), x, y, w, h))
		{
			STGData.getInstance().playButtonSound();
			gameScene.goGameOverStoreLayer();
			return true;
		}
		x = CONTINUE_BUTTON_X;
		y = CONTINUE_BUTTON_Y;
		w = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_NEXTLEVEL);
		h = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_NEXTLEVEL);
		if (Geometry2D.isPointInRect(point.getX(), point.getY(), x, y, w, h))
		{
			// A win with the pass flag set loads scene 0, as the main menu button does; a win
			// without it, and a loss, load scene 3. Each path saves game data after starting the
			// new scene.
			if (gameScene.isWin())
			{
				if (STGGameData.getInstance().isPass())
				{
					STGData.getInstance().playButtonSound();
					STGLoadScene loadScene = new STGLoadScene(0);
					GEDirector.getInstance().runWithScene(loadScene);
					STGGameData.getInstance().saveData();
				}
				else
				{
					STGData.getInstance().playButtonSound();
					STGLoadScene loadScene = new STGLoadScene(3);
					GEDirector.getInstance().runWithScene(loadScene);
					STGGameData.getInstance().saveData();
				}
			}
			else
			{
				STGData.getInstance().playButtonSound();
				STGLoadScene loadScene = new STGLoadScene(3);
				GEDirector.getInstance().runWithScene(loadScene);
				STGGameData.getInstance().saveData();
			}
			return true;
		}
		// Touches outside every button are left unhandled.
		return false;
	}

	@Override
	public void free()
	{
		// Child sprites are freed by the parent first; the list is then emptied and dropped, so
		// initAchievementSpr must not run after free.
		super.free();
		gameAcmList.removeAllElements();
		gameAcmList = null;
	}

	@Override
	public void selectMenuItemListener(GEMenuItem item)
	{
		// Only the achievement item is acted on: it plays the button sound and switches the scene
		// to the achievement layer.
		if (MENU_ACHIEVEMENT_NAME.equals(item.getItemName()))
		{
			STGData.getInstance().playButtonSound();
			gameScene.goWinAchievementMenuLayer();
		}
	}
}
