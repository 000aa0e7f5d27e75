package gameengine.application.stg.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zxln.fj.GameHost.await;
import static zxln.fj.GameHost.layer;
import static zxln.fj.GameHost.locked;
import static zxln.fj.GameHost.scene;

import android.view.KeyEvent;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.STGLoadScene;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zxln.fj.GameHost;

/** The level map (STGChooseLevelLayer) and the "buy the game" dialog (STGUnlockLevelLayer). */
@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {
	private static final int[] START = { 240, 650 };
	private static final int[] BACK = { 56, 22 };
	// The flag stands 115 px right of and 60 px below the selected point (map origin 100+mapX, 160).
	private static final int[] FLAG_0 = { 245, 470 };
	private static final int[] FLAG_1 = { 250, 420 }; // level 1 selected: the map scrolls to mapX -100
	private static final int[] LEFT = { 60, 380 }; // inside the arrow at (40,400), clear of level 0's point
	private static final int[] RIGHT = { 440, 400 };
	private static final int[] DOT_1_AT_MAP_0 = { 235, 360 };
	private static final int[] YES = { 130, 475 };
	private static final int[] NO = { 350, 475 };

	@After
	public void stop() {
		SMSPurchase.setPaidForTest(false);
		GameHost.stop();
	}

	/** Job 1: Back and the BACK key lead to the menu; the flag starts level 0 as the free trial. */
	@Test
	public void mapReturnsToTheMenuAndItsFlagStartsLevel0() {
		GameHost.startToMainMenu();
		GameHost.tap(START);
		assertTrue(GameHost.enabled(STGChooseLevelLayer.class));
		GameHost.tap(BACK);
		assertTrue(GameHost.enabled(STGMainMenuLayer.class) && !GameHost.enabled(STGChooseLevelLayer.class));
		GameHost.tap(START);
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertTrue(GameHost.enabled(STGMainMenuLayer.class) && !GameHost.enabled(STGChooseLevelLayer.class));
		GameHost.tap(START);

		GameHost.tap(FLAG_0);
		await("level 0", () -> scene() instanceof STGGameScene && ((STGGameScene) scene()).getLoadCount() >= 100);
		assertEquals(0, (int) locked(() -> STGGameData.getInstance().getCurrentLevel()));
		// Super mode (not bought, level 0): at least 5 lives from the saved 0, hero speed 100.
		assertEquals(5, (int) locked(() -> ((STGGameScene) scene()).getGameLayer().getHero().getLife()));
		assertEquals(100, (int) locked(() -> ((STGGameScene) scene()).getGameLayer().getHero().getSpeed()));
	}

	/** The points and the arrows keep the selection within 0..level (here level 1). */
	@Test
	public void selectionStaysWithinTheUnlockedLevels() {
		openMapAfterWinningLevel0();
		assertEquals(1, selected()); // the highest unlocked level
		GameHost.tap(RIGHT);
		assertEquals(1, selected());
		GameHost.tap(LEFT);
		assertEquals(0, selected());
		GameHost.tap(LEFT);
		assertEquals(0, selected());
		GameHost.tap(DOT_1_AT_MAP_0);
		assertEquals(1, selected());
	}

	/** Job 2: NO closes the dialog; unpaid YES fails and retries; paid YES opens the levels. */
	@Test
	public void unlockDialogBuysTheGameOnlyWhenPaid() {
		openMapAfterWinningLevel0();
		GameHost.tap(FLAG_1);
		assertTrue(GameHost.enabled(STGUnlockLevelLayer.class));
		GameHost.tap(NO);
		assertFalse(GameHost.enabled(STGUnlockLevelLayer.class));

		GameHost.tap(FLAG_1);
		GameHost.tap(YES); // the stand-in answers unpaid
		GameHost.tap(NO); // ignored while "unlock failed / retry" shows
		assertTrue(GameHost.enabled(STGUnlockLevelLayer.class));
		assertFalse(GameHost.saved(STGGameData::isBuyUnlock));
		GameHost.frames(60); // the message's 60 frames, then YES/NO again

		SMSPurchase.setPaidForTest(true);
		GameHost.tap(YES);
		assertFalse(GameHost.enabled(STGUnlockLevelLayer.class));
		assertTrue(GameHost.saved(STGGameData::isBuyUnlock));
		assertEquals(5, (int) GameHost.saved(STGGameData::getLife));
		assertEquals(5, (int) GameHost.saved(STGGameData::getBombValue));

		GameHost.tap(FLAG_1);
		await("level 1", () -> scene() instanceof STGGameScene && ((STGGameScene) scene()).getLoadCount() >= 100);
		assertEquals(1, (int) locked(() -> STGGameData.getInstance().getCurrentLevel()));
	}

	/**
	 * Records a win of level 0 as the game does (STGGameLayer.isPassLevel: nextLevel; the result
	 * screen's Continue: save, STGLoadScene(3)), which opens level 1 and shows the map.
	 */
	private static void openMapAfterWinningLevel0() {
		GameHost.start();
		await("main menu", () -> scene() instanceof STGMainMenuScene && ((STGMainMenuScene) scene()).getLoadCount() >= 100);
		GEScene menu = locked(() -> {
			STGGameData.getInstance().nextLevel();
			STGGameData.getInstance().saveData();
			GEDirector.getInstance().runWithScene(new STGLoadScene(3));
			return scene();
		});
		await("map", () -> scene() instanceof STGMainMenuScene && scene() != menu
				&& ((STGMainMenuScene) scene()).getLoadCount() >= 100);
		assertEquals(1, (int) GameHost.saved(STGGameData::getLevel));
		awaitScrolled();
	}

	private static int selected() {
		awaitScrolled();
		return locked(() -> layer(STGChooseLevelLayer.class).currentClick);
	}

	/** Waits until the map has scrolled to the selected level, where the taps above aim. */
	private static void awaitScrolled() {
		await("map scrolled", () -> {
			STGChooseLevelLayer map = layer(STGChooseLevelLayer.class);
			return map.mapX == map.mapLimitX[map.currentClick];
		});
	}
}
