/*
 * Robolectric tests that start the game's NDKActivity through GameHost, or install only its assets
 * through AssetHost, and then drive it with Android keys, touches, lifecycle calls, broadcasts and
 * clock changes. They check the effect on the game's layers, sound players, save data and files.
 * Every read of game state runs inside GameHost.locked, which takes a lambda that returns a value.
 * Private fields are read with GameHost.field. Each test ends in stop, so the next one starts a
 * fresh host.
 */
package zxln.fj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import gameengine.application.stg.mainmenu.STGMainMenuLayer;
import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPDevice;
import gameengine.jvhe.unifyplatform.UPFile;
import gameengine.jvhe.unifyplatform.UPLogin;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.ndk.NDKSound;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import java.io.File;
import java.time.Duration;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The Android side: keys, touch, pause and resume, unlock, sound, save files, URL and record files,
 * each through NDKActivity, its view or the platform class the program uses.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	@After
	public void stop() {
		// Runs even when a test has already called stop itself, as the save test does before it
		// starts the host again.
		GameHost.stop();
	}

	@Test
	public void backKeyAloneOpensTheMenuExitDialogAndLeavesTheActivityRunning() {
		NDKActivity activity = GameHost.startToMainMenu();
		// The layer is looked up once and then polled under the lock after each key.
		STGMainMenuLayer menu = GameHost.locked(() -> GameHost.layer(STGMainMenuLayer.class));
		// MENU comes first, to show that a key other than BACK leaves the exit dialog shut.
		GameHost.key(KeyEvent.KEYCODE_MENU);
		assertFalse("MENU is not BACK", GameHost.locked(() -> menu.isExit));
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertTrue(GameHost.locked(() -> menu.isExit));
		assertFalse(activity.isFinishing());
		// A second BACK closes the dialog again rather than finishing the activity.
		GameHost.key(KeyEvent.KEYCODE_BACK);
		assertFalse(GameHost.locked(() -> menu.isExit));
		// Two frames pass, so the press has also been released; a held DK_BACK would mean the
		// release was lost.
		GameHost.frames(2);
		assertFalse("BACK is let go", GameHost.locked(() -> UPKeyManager.isKeyHold(UPKey.DK_BACK)));
	}

	@Test
	public void menuKeyPausesALevel() {
		GameHost.startToMainMenu();
		STGGameScene level = GameHost.enterLevel0();
		GameHost.key(KeyEvent.KEYCODE_MENU);
		// In this check, a paused level means its in-game menu is enabled and its game layer no
		// longer updates.
		assertTrue(GameHost.locked(() -> level.getInGameMenuLayer().isEnable() && !level.gameLayer.isUpdate()));
	}

	@Test
	public void volumeKeysStepTheMusicVolume() {
		GameHost.start();
		GameHost.awaitMainMenu();
		// This is the AudioManager that NDKSound itself keeps, so the test sees the same stream
		// the key handler changes.
		AudioManager audio = (AudioManager) GameHost.field(NDKSound.class, "audioManager");
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		GameHost.key(KeyEvent.KEYCODE_VOLUME_UP);
		// Each key moves the stream by exactly one step: for example, 5 goes up to 6 and back down
		// to 5.
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		GameHost.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void touchOnTheViewReachesTheMenuInLogicalCoordinates() {
		GameHost.start();
		STGMainMenuScene menu = GameHost.awaitMainMenu();
		// Robolectric's screen is not 480x800, so the daily popup's X (top-right 40x40 of the box
		// at 60..420 x 250..550) is hit only after the view's point is scaled.
		assertNotEquals(480, UPDevice.getRealScreenWidth());
		// By the stated box, the X spans x 380..420 and y 250..290, so the logical point (400,
		// 270) lies inside it. The login layer being disabled shows that the tap closed the popup.
		GameHost.touch(MotionEvent.ACTION_DOWN, 400, 270);
		assertFalse(GameHost.locked(() -> ((GELayer) GameHost.field(menu, "m_loginLayer")).isEnable()));
	}

	@Test
	public void leavingALevelPausesItIntoItsMenuAndReturningRestartsItsMusic() {
		NDKActivity activity = GameHost.startToMainMenu();
		STGGameScene level = GameHost.enterLevel0();
		// Pausing with a level open should both open its menu and stop, not merely pause, its
		// music.
		lifecycle(activity, Instrumentation::callActivityOnPause);
		assertTrue(GameHost.locked(() -> level.getInGameMenuLayer().isEnable() && !level.gameLayer.isUpdate()));
		// The wake lock is released while the game is paused.
		assertEquals(State.STOPPED, shadowOf(GameHost.music()).getState());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Resume restarts the music and takes the wake lock again.
		lifecycle(activity, Instrumentation::callActivityOnResume);
		assertTrue(GameHost.music().isPlaying());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void resumeUnderTheKeyguardWaitsForTheUnlockReceiver() {
		NDKActivity activity = GameHost.start();
		GameHost.awaitMainMenu();
		lifecycle(activity, Instrumentation::callActivityOnPause);
		// On the main menu, pausing leaves the music PAUSED, unlike the STOPPED state inside a
		// level.
		assertEquals(State.PAUSED, shadowOf(GameHost.music()).getState());
		Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);
		RuntimeEnvironment.getApplication().sendBroadcast(unlock);
		// One frame gives the receiver's work a chance to run before the music is checked.
		GameHost.frames(1);
		assertFalse("only a resumed activity restarts", GameHost.music().isPlaying());
		// The keyguard now reports locked input, so resume alone must not restart the music.
		shadowOf(activity.keyguardManager).setinRestrictedInputMode(true);
		lifecycle(activity, Instrumentation::callActivityOnResume);
		assertFalse(GameHost.music().isPlaying());
		// Only this unlock, arriving after resume, restarts it.
		RuntimeEnvironment.getApplication().sendBroadcast(unlock);
		GameHost.frames(1);
		assertTrue(GameHost.music().isPlaying());
	}

	@Test
	public void soundSwitchStopsTheMenuMusicAndSilencesTheLevel() {
		// The pool is taken before the game starts and cleared, so plays left by earlier tests
		// cannot satisfy the checks.
		SoundPool pool = (SoundPool) GameHost.field(NDKSound.class, "soundPool");
		shadowOf(pool).clearPlayed();
		GameHost.startToMainMenu();
		// The curtain's start sound is short; the menu music is long and loops.
		assertTrue(GameHost.locked(() -> shadowOf(pool).wasResourcePlayed(R.raw.start)));
		assertEquals(R.raw.menu, shadowOf(GameHost.music()).getSourceResId());
		assertTrue(GameHost.music().isPlaying() && GameHost.music().isLooping());
		// Tapping this point works the sound switch, named in the test.
		GameHost.tap(186, 730);
		assertTrue("button sound", GameHost.locked(() -> shadowOf(pool).wasResourcePlayed(R.raw.button)));
		assertFalse(GameHost.music().isPlaying());
		// The pool is cleared again, so the next check sees only sounds made after the level is
		// entered.
		shadowOf(pool).clearPlayed();
		GameHost.enterLevel0();
		assertFalse(GameHost.locked(() -> shadowOf(pool).wasResourcePlayed(R.raw.start)));
		// With sound off, entering the level creates no music player at all.
		assertNull("the level music is not made", GameHost.music());
	}

	@Test
	public void anEffectPlayedWithLoopMinusOneLoopsEndlesslyInTheSoundPool() {
		GameHost.startToMainMenu();
		SoundPool pool = (SoundPool) GameHost.field(NDKSound.class, "soundPool");
		assertTrue(GameHost.locked(() -> UPSoundManager.getInstance().play(R.raw.hit, -1)));
		// The first recorded playback of the hit effect carries the loop value -1 unchanged.
		assertEquals(-1, shadowOf(pool).getResourcePlaybacks(R.raw.hit).get(0).loop);
	}

	@Test
	public void saveFilesOutliveARestartOfTheActivity() {
		GameHost.start();
		STGMainMenuScene first = GameHost.awaitMainMenu();
		// The first run meets no save: the daily popup shows and daily login earns its reward (10
		// in data.xml).
		assertTrue(GameHost.locked(() -> GameHost.field(first, "m_loginLayer") != null));
		// The daily reward is the only gold on a fresh save.
		assertEquals(10, (int) GameHost.locked(() -> STGGameData.getInstance().getGoldCount()));
		GameHost.stop();
		GameHost.start();
		STGMainMenuScene second = GameHost.awaitMainMenu();
		// On the second run the popup is never built, so the field is null rather than a disabled
		// layer.
		assertNull(GameHost.locked(() -> GameHost.field(second, "m_loginLayer")));
		// Gold is still 10, so the reward was saved once and not paid again.
		assertEquals(10, (int) GameHost.locked(() -> STGGameData.getInstance().getGoldCount()));
		// data.xml lists the daily-login achievement (type 0) first.
		assertTrue(GameHost.locked(() -> STGData.getInstance().getAchievementDatas().get(0).isPerform()));
	}

	@Test
	public void dailyLoginCountsOncePerDay() {
		// Only assets are installed; no activity is needed to check logins.
		AssetHost.install();
		assertTrue(UPLogin.create().checkDailyLogin());
		// A second check on the same day returns false.
		assertFalse(UPLogin.create().checkDailyLogin());
		// Moving the clock on by a day makes the next check count again.
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		assertTrue(UPLogin.create().checkDailyLogin());
	}

	@Test
	public void platformRequestViewsTheUrl() {
		NDKActivity activity = GameHost.start();
		// The call is static, yet the intent it sends is recorded on this activity's shadow.
		NDKActivity.platformRequest("http://example.com/game");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://example.com/game"), view.getData());
	}

	@Test
	public void recordFilesGoToExternalStorageOnlyWhenMounted() throws Exception {
		AssetHost.install();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The two writes use different values, 7 and 8, so the second read cannot pass by finding
		// the first file.
		assertEquals(7, writeAndRead(7));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "game_data/record").isFile());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(8, writeAndRead(8));
		assertTrue(new File(NDKActivity.getInstance().getFilesDir(), "record").isFile());
	}

	/**
	 * Reuses one UPFile for the write and then the read, closing it after each, and returns the
	 * value read back.
	 */
	private static int writeAndRead(int value) throws Exception {
		UPFile file = UPFile.createFile();
		file.openWrite("record").writeInt(value);
		file.close();
		int read = file.openRead("record").readInt();
		file.close();
		return read;
	}

	/** Drives the activity's lifecycle as Android does, under the director's lock. */
	private static void lifecycle(NDKActivity activity, BiConsumer<Instrumentation, NDKActivity> step) {
		// The lambda returns null only because locked expects a result.
		GameHost.locked(() -> {
			step.accept(ShadowInstrumentation.getInstrumentation(), activity);
			return null;
		});
	}
}
