package gameengine.application.stg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemy;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGBomber;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.UPDevice;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import zxln.fj.GameHost;
import zxln.fj.NDKActivity;

/**
 * Level 0's in-level controls (super mode, the game not bought), driven through STGGameScene's
 * touch routing into the HUD (STGGameUiLayer), the pause menu (STGInGameMenuLayer) and the
 * buy-bomb overlay, and through keys and the activity's lifecycle. Hit boxes: HUD pause (16,20
 * 64x48), life icon (16,663 80x80), bomb (370,662 80x80); buy-bomb buy (56,424) and cancel
 * (339,424) 85x85; pause menu resume (140,280 200x50), store (140,345 200x50), main menu
 * (160,405 160x50), effects (100,500), music (190,500), achievements (280,500) 80x60, restart
 * (170,680 140x50).
 */
@RunWith(RobolectricTestRunner.class)
public class InGameControlsTest {

	/**
	 * Resets the static paid flag and stops the host, so each test starts fresh.
	 */
	@After
	public void stop() {
		SMSPurchase.setPaidForTest(false);
		GameHost.stop();
	}

	@Test
	public void bombUsesTheHerosBombBeforeSavedOnesClearsEnemyBulletsAndHurtsEveryEnemy() {
		toLevel();
		// With one saved bomb, the hero's own bombs must be used first.
		setSavedBombs(1);
		Map<STGEnemy, Integer> hpBefore = new IdentityHashMap<>();
		// The map is refilled on each try, since the alive list changes between frames.
		GameHost.await("a living enemy and an enemy bullet", () -> {
			hpBefore.clear();
			for (STGEnemy enemy : STGEnemyPoolManager.getInstacne().getAliveEnemys()) {
				if (enemy.getHp() > 0) { // a killed one leaves the list at its next update
					hpBefore.put(enemy, enemy.getHp());
				}
			}
			return enemyBullets() > 0 && !hpBefore.isEmpty();
		});
		// 410,700 lies in the bomb box (370 to 450, 662 to 742).
		GameHost.tap(410, 700);
		// The hero's own drop from 3 to 2, the saved one stays, and the HUD shows their sum.
		assertEquals("hero, saved, HUD count", "2, 1, 3", bombs());
		GameHost.locked(() -> {
			hpBefore.forEach((enemy, hp) -> assertTrue("hurt from " + hp, enemy.getHp() < hp));
			return null;
		});
		// The sweep's 3 damage a frame ends an enemy (hp 20 or 30) in 10 frames; a new one first
		// shoots 20 or more frames after it appears.
		GameHost.frames(12);
		assertEquals("enemy bullets", 0, (int) GameHost.locked(InGameControlsTest::enemyBullets));

		String sweeping = bombs(); // the sweep's kills may drop bombs that the hero picks up
		GameHost.tap(410, 700);
		assertEquals("none while a bomb sweeps", sweeping, bombs());
		GameHost.await("the sweep to end", () -> bomber().isOver());
		// Hurts again on each poll until hp reaches 0.
		GameHost.await("the hero to die", () -> {
			hero().hurt(1000);
			return hero().getHp() == 0;
		});
		String dead = bombs();
		GameHost.tap(410, 700);
		assertEquals("none while the hero is dead", dead, bombs());
		assertTrue(GameHost.locked(() -> bomber().isOver()));
	}

	/** The dialog opens only when hero and saved bombs are all used, so the saved one must go too. */
	@Test
	public void outOfBombsTheButtonPausesForBuyWhereCancelAndUnpaidResumeEmptyAndPaidGivesFive() {
		toLevel();
		setSavedBombs(1);
		// Presses up to 10 times, each after the last sweep ends, until the hero's and the saved
		// bombs run out.
		for (int i = 0; i < 10 && !buyBombShown(); i++) {
			GameHost.await("the sweep to end", () -> bomber().isOver());
			GameHost.tap(410, 700);
		}
		assertTrue(buyBombShown());
		assertFalse("paused", updating());

		// 381,466 lies in the cancel box (339 to 424, 424 to 509); 98,466 below lies in the buy
		// box (56 to 141).
		GameHost.tap(381, 466); // cancel
		assertFalse(buyBombShown());
		assertTrue(updating());
		GameHost.tap(410, 700);
		assertTrue("still no bombs", buyBombShown());

		GameHost.tap(98, 466); // buy: pay index 3, unpaid
		// The billing answer comes through the main looper, so this waits for play to resume.
		GameHost.await("the unpaid answer", InGameControlsTest::updating);
		assertFalse(buyBombShown());
		GameHost.tap(410, 700);
		assertTrue("still no bombs", buyBombShown());

		SMSPurchase.setPaidForTest(true);
		GameHost.tap(98, 466);
		GameHost.await("the paid answer", InGameControlsTest::updating);
		// Paid gives the hero 5 bombs and leaves 0 saved.
		assertEquals("hero, saved, HUD count", "5, 0, 5", bombs());
	}

	@Test
	public void lifeIconFreezesPlayWhileChargingAndPaidAddsFiveSavedLives() throws Exception {
		toLevel();
		// 40,700 lies in the life icon box (16 to 96, 663 to 743).
		GameHost.touch(MotionEvent.ACTION_DOWN, 40, 700);
		releaseWithoutBillingAnswer(40, 700);
		assertFalse("frozen while charging", updating());
		GameHost.await("the unpaid answer", InGameControlsTest::updating);
		// Super mode keeps at least 5 lives.
		assertEquals(5, (int) GameHost.locked(() -> STGGameData.getInstance().getLife()));

		SMSPurchase.setPaidForTest(true);
		GameHost.tap(40, 700);
		// The 5 lives plus 5 bought make 10.
		GameHost.await("the paid answer", () -> STGGameData.getInstance().getLife() == 10);
		// zxlnfj begins: speed, hp, bombValue, level, life.
		try (DataInputStream in = new DataInputStream(new FileInputStream(
				new File(NDKActivity.getInstance().getFilesDir(), STGGameData.FILE_NAME)))) {
			// Skips four 4-byte ints (speed, hp, bombValue, level) to reach life at byte 16.
			in.skipBytes(16);
			assertEquals("saved lives", 10, in.readInt());
		}
		// The hero counts the bought lives too: a death leaves 9, not its own 5 less one.
		GameHost.await("the hero to die", () -> {
			hero().hurt(1000);
			return hero().getHp() == 0;
		});
		// 10 less the one death gives 9.
		assertEquals(9, (int) GameHost.locked(() -> STGGameData.getInstance().getLife()));
	}

	@Test
	public void pauseMenuOpensByButtonBackOrMenuAndItsButtonsWork() {
		toLevel();
		// 48,44 lies in the pause box (16 to 80, 20 to 68).
		GameHost.tap(48, 44);
		assertPaused(true);
		// 140,530 is effects (100 to 180) and 230,530 music (190 to 270), both 500 to 560 high.
		GameHost.tap(140, 530);
		GameHost.tap(230, 530);
		assertEquals("effects, music", "false, false", channels());
		MediaPlayer stopped = GameHost.music();
		assertFalse(stopped.isPlaying());
		GameHost.tap(140, 530);
		GameHost.tap(230, 530);
		assertEquals("effects, music", "true, true", channels());
		// Turning music on starts a new player instead of resuming the stopped one.
		assertNotSame("the level music restarts", stopped, GameHost.music());
		assertTrue(GameHost.music().isPlaying());

		// 240,370 lies in the store box (140 to 340, 345 to 395).
		GameHost.tap(240, 370);
		assertTrue(enabled("storeLayer"));
		GameHost.tap(430, 50); // the store's exit
		assertFalse(enabled("storeLayer"));
		assertPaused(true);
		// 320,530 lies in the achievements box (280 to 360).
		GameHost.tap(320, 530);
		assertTrue(enabled("achievementMenlayer"));
		GameHost.tap(436, 72); // the list's close
		assertFalse(enabled("achievementMenlayer"));
		assertPaused(true);
		// 240,305 lies in the resume box (140 to 340, 280 to 330).
		GameHost.tap(240, 305); // resume
		assertPaused(false);

		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertPaused(true);
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertPaused(false);
		GameHost.key(KeyEvent.KEYCODE_MENU);
		assertPaused(true);
		GameHost.key(KeyEvent.KEYCODE_MENU);
		assertPaused(true); // the pause menu resumes on BACK only

		STGGameScene old = game();
		// 240,705 lies in the restart box (170 to 310, 680 to 730).
		GameHost.tap(240, 705); // restart level
		// A load count of 100 or more is taken as fully loaded.
		GameHost.await("the level to reload", () -> GameHost.scene() != old && GameHost.scene() instanceof STGGameScene
				&& game().getLoadCount() >= 100);
		assertPaused(false);
	}

	@Test
	public void goingToTheBackgroundOpensThePauseMenuAndItsMainMenuButtonLeavesTheLevel() {
		toLevel();
		// The controller that GameHost.start built the activity with.
		ActivityController<?> controller = (ActivityController<?>) GameHost.field(Shadows.shadowOf(NDKActivity.getInstance()),
				"controller");
		GameHost.locked(controller::pause);
		assertPaused(true);
		assertFalse("sounds stopped", GameHost.music().isPlaying());
		// 240,430 lies in the main menu box (160 to 320, 405 to 455).
		GameHost.tap(240, 430);
		GameHost.await("the main menu", () -> GameHost.scene() instanceof STGMainMenuScene
				&& ((STGMainMenuScene) GameHost.scene()).getLoadCount() >= 100);
	}

	/** From a first start: closes the daily popup (X), waits out the intro, START, the level-0 flag. */
	private static void toLevel() {
		GameHost.startToMainMenu();
		GameHost.enterLevel0();
	}

	private static void assertPaused(boolean paused) {
		// Paused means menu enabled, HUD disabled and game layer not updating; all three are read
		// in one locked call.
		assertEquals("pause menu, HUD, game running", paused + ", " + !paused + ", " + !paused,
				GameHost.locked(() -> game().getInGameMenuLayer().isEnable() + ", " + game().getGameUiLayer().isEnable()
						+ ", " + game().getGameLayer().isUpdate()));
	}

	private static void setSavedBombs(int count) {
		GameHost.locked(() -> {
			STGGameData.getInstance().setBombValue(count);
			return null;
		});
	}

	private static String bombs() {
		return GameHost.locked(() -> hero().getBomb() + ", " + STGGameData.getInstance().getBombValue() + ", "
				+ hero().getTotalBomCount());
	}

	private static int enemyBullets() {
		int count = 0;
		for (GESprite sprite : game().getGameLayer().getSprites()) {
			if (sprite.isEnable() && sprite instanceof STGBullet && ((STGBullet) sprite).isEnemy()) {
				count++;
			}
		}
		return count;
	}

	private static boolean buyBombShown() {
		// A private field, read by reflection.
		return (boolean) GameHost.field(game(), "isBuyBom");
	}

	private static boolean updating() {
		return GameHost.locked(() -> game().getGameLayer().isUpdate());
	}

	private static boolean enabled(String layer) {
		return GameHost.locked(() -> ((GELayer) GameHost.field(game(), layer)).isEnable());
	}

	private static String channels() {
		UPSoundManager sound = UPSoundManager.getInstance();
		return GameHost.locked(() -> sound.isPlaying(0) + ", " + sound.isPlaying(1));
	}

	private static STGGameScene game() {
		return (STGGameScene) GameHost.scene();
	}

	private static STGHero hero() {
		return game().getGameLayer().getHero();
	}

	private static STGBomber bomber() {
		return (STGBomber) GameHost.field(hero(), "bomber");
	}

	/**
	 * Lets go on the view and waits 3 frames (GameHost.touch waits 2) without idling the main
	 * looper, so that the billing answer waits.
	 */
	private static void releaseWithoutBillingAnswer(float x, float y) throws InterruptedException {
		// Design coordinates are on a 480 by 800 screen; for example x 40 on a 960-wide screen
		// becomes 80.
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * UPDevice.getRealScreenWidth() / 480,
				y * UPDevice.getRealScreenHeight() / 800, 0);
		((View) GameHost.field(NDKActivity.getInstance(), "view")).onTouchEvent(event);
		event.recycle();
		int tick = GameHost.locked(() -> GEDirector.getInstance().getTick());
		// At most 12000 waits of 5 ms, so the wait gives up after 60 seconds.
		for (int i = 0; i < 12000 && GameHost.locked(() -> GEDirector.getInstance().getTick()) - tick < 3; i++) {
			Thread.sleep(5);
		}
	}
}
