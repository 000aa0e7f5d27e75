package gameengine.application.stg.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPDevice;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.Permission;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zxln.fj.GameHost;
import zxln.fj.NDKActivity;

/** The main menu's jobs, driven through the loaded STGMainMenuScene's own touch and key paths. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@After
	public void stop() {
		SMSPurchase.setPaidForTest(false);
		GameHost.stop();
	}

	/** First run: the daily offer shows; OK charges pay index 9, which the stand-in leaves unpaid. */
	@Test
	public void dailyOfferOkUnpaidClosesWithoutGrant() {
		loadMenu();
		assertTrue("shown on the first run", enabled("m_loginLayer"));
		tapOfferOk();
		assertEquals("lives, bombs", "0, 0", GameHost.locked(
				() -> STGGameData.getInstance().getLife() + ", " + STGGameData.getInstance().getBombValue()));
	}

	@Test
	public void dailyOfferPaidGrantsLivesAndBombsAndSaves() throws Exception {
		loadMenu();
		SMSPurchase.setPaidForTest(true);
		tapOfferOk();
		// zxlnfj begins: speed, hp, bombValue, level, life.
		try (DataInputStream in = new DataInputStream(new FileInputStream(saveFile()))) {
			in.readInt();
			in.readInt();
			assertEquals("bombs", 45, in.readInt());
			in.readInt();
			assertEquals("lives", 30, in.readInt());
		}
	}

	/** isNewDay compares today with the day in the save: a later start on the same day shows no offer. */
	@Test
	public void dailyOfferShowsAgainOnlyOnANewDay() throws Exception {
		loadMenu();
		GameHost.stop();
		loadMenu();
		assertNull("same day", layer("m_loginLayer"));
		GameHost.locked(() -> {
			STGGameData data = STGGameData.getInstance();
			data.setLastDayOfYear(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 365 + 1);
			return data.saveData();
		});
		GameHost.stop();
		loadMenu();
		assertTrue("another day in the save", enabled("m_loginLayer"));
	}

	@Test
	public void soundButtonTogglesBothChannelsAndRestartsMusic() {
		toMenu();
		GameHost.tap(186, 730);
		assertEquals("effects, music", "false, false", channels());
		MediaPlayer stopped = GameHost.music();
		assertFalse(stopped.isPlaying());
		GameHost.tap(186, 730);
		assertEquals("effects, music", "true, true", channels());
		assertNotSame(stopped, GameHost.music());
		assertTrue(GameHost.music().isPlaying());
	}

	@Test
	public void aboutOpensAndItsBackButtonAndBackKeyReturn() {
		toMenu();
		GameHost.tap(290, 730);
		assertTrue(enabled("aboutLayer"));
		GameHost.tap(60, 770);
		assertOnMenu("aboutLayer");
		GameHost.tap(290, 730);
		assertTrue(enabled("aboutLayer"));
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertOnMenu("aboutLayer");
		// The about layer clears the key, so the menu under it does not also open its exit dialog.
		assertFalse(exitShown());
	}

	@Test
	public void achievementListShowsEveryItemScrollsAndCloses() {
		toMenu();
		GameHost.tap(50, 730);
		assertTrue(enabled("achievementMenuLayer"));
		GELayer list = layer("achievementMenuLayer");
		List<?> cells = (List<?>) GameHost.field(list, "m_NodeSpr");
		// 14 items in data.xml; type 12 is removed at start-up (reMoveBugACMDataType).
		assertEquals(GameHost.locked(() -> STGData.getInstance().getAchievementDatas()).size(), cells.size());
		assertEquals(13, cells.size());
		// The first start completes the daily login (value 1 of 1): a full 218 px bar.
		assertEquals(218, GameHost.field(cells.get(0), "m_exp_clip_w"));
		assertEquals(0, GameHost.field(cells.get(1), "m_exp_clip_w"));

		GameHost.touch(MotionEvent.ACTION_DOWN, 240, 600);
		GameHost.touch(MotionEvent.ACTION_MOVE, 240, 500);
		assertEquals("the list follows the finger", -100f, GameHost.field(list, "m_Node_offset_y"));
		GameHost.touch(MotionEvent.ACTION_UP, 240, 400);
		GameHost.await("the fling to settle", () -> (int) GameHost.field(list, "m_MoveState") == 0);
		// Released at -200 within 600 ms: it moves on 1 to 3 rows past row -2, not back to -192.
		float offset = (float) GameHost.field(list, "m_Node_offset_y");
		assertTrue("moved on to " + offset, offset <= -288 && offset >= -480 && offset % 96 == 0);

		GameHost.tap(436, 72);
		assertOnMenu("achievementMenuLayer");
		GameHost.tap(50, 730);
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertOnMenu("achievementMenuLayer");
	}

	@Test
	public void shopOpensTheStoreAndStartOpensTheLevelMap() {
		toMenu();
		GameHost.tap(396, 730);
		assertTrue(enabled("storeLayer"));
		GameHost.tap(430, 50); // the store's own exit
		assertOnMenu("storeLayer");
		GameHost.tap(240, 650);
		assertTrue(enabled("chooseLevelLayer"));
		assertFalse(enabled("mainMenuLayer"));
	}

	/**
	 * YES ends the process through System.exit(0) on the render thread. For that call the test
	 * installs a SecurityManager that refuses the exit (allowed on Java 17; surefire passes
	 * -Djava.security.manager=allow for later JDKs); the refusal ends only the render thread.
	 */
	@Test
	public void exitDialogOpensByIconAndBackNoClosesYesSavesAndExits() throws Exception {
		toMenu();
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertTrue(exitShown());
		GameHost.tap(287, 411); // NO
		assertFalse(exitShown());
		GameHost.tap(30, 30); // the exit icon
		assertTrue(exitShown());

		assertTrue(saveFile().delete());
		AtomicInteger exitStatus = new AtomicInteger(-1);
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus.set(status);
				throw new SecurityException("exit refused by the test");
			}
		});
		try {
			GameHost.touch(MotionEvent.ACTION_DOWN, 196, 410);
			sendWithoutWaiting(MotionEvent.ACTION_UP, 196, 410); // YES; no frame follows it
			GameHost.await("the exit", () -> exitStatus.get() >= 0);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, exitStatus.get());
		assertTrue("saved before the exit", saveFile().isFile());
	}

	private static void loadMenu() {
		GameHost.start();
		GameHost.awaitMainMenu();
		GameHost.frames(3); // the daily popup lays out its buttons when it is drawn
	}

	/** Loads the menu on a first run, closes the daily offer with its X and waits out the intro. */
	private static void toMenu() {
		GameHost.startToMainMenu();
		assertFalse(enabled("m_loginLayer"));
	}

	private static void tapOfferOk() {
		GameHost.tap(240, 495);
		GameHost.await("the offer to close", () -> !enabled("m_loginLayer"));
	}

	private static void assertOnMenu(String left) {
		assertFalse(left, enabled(left));
		assertTrue(enabled("mainMenuLayer"));
	}

	private static boolean enabled(String name) {
		return GameHost.locked(() -> layer(name).isEnable());
	}

	private static boolean exitShown() {
		return GameHost.locked(() -> menu().isExit);
	}

	private static STGMainMenuLayer menu() {
		return (STGMainMenuLayer) layer("mainMenuLayer");
	}

	private static GELayer layer(String name) {
		return (GELayer) GameHost.field(GameHost.locked(GameHost::scene), name);
	}

	private static String channels() {
		UPSoundManager sound = UPSoundManager.getInstance();
		return GameHost.locked(() -> sound.isPlaying(0) + ", " + sound.isPlaying(1));
	}

	private static File saveFile() {
		return new File(NDKActivity.getInstance().getFilesDir(), STGGameData.FILE_NAME);
	}

	/** Sends one touch to the game's view as GameHost.touch does, without waiting for frames. */
	private static void sendWithoutWaiting(int action, float x, float y) {
		NDKActivity activity = NDKActivity.getInstance();
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * UPDevice.getRealScreenWidth() / 480,
				y * UPDevice.getRealScreenHeight() / 800, 0);
		((android.view.View) GameHost.field(activity, "view")).onTouchEvent(event);
		event.recycle();
	}
}
