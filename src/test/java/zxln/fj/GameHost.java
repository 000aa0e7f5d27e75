package zxln.fj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import gameengine.application.stg.achievement.STGAchievementLayer;
import gameengine.application.stg.mainmenu.STGMainMenuLayer;
import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.achievement.STGAchievementEvent;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.STGGroupSpriteFactory;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.effect.STGEffectPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.enemys.STGEnemyPoolManager;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHeroData;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.unifyplatform.UPDevice;
import gameengine.jvhe.unifyplatform.ndk.NDKSound;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;
import gameengine.jvhe.unifyplatform.touch.UPTouchInputManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import toolset.java.math.geometry.shape.UPPoint;

/**
 * The host's part of running the game in Robolectric: media info for MediaPlayer, the activity
 * started as Android starts it, the main looper idled while the render loop runs on its own
 * thread, and input queued the way the view gets it.
 */
public final class GameHost {
	/**
	 * The classes whose self-typed static fields hold the program's singletons.
	 */
	private static final Class<?>[] SINGLETONS = { GEDirector.class, UPTouchInputManager.class, STGGameData.class,
			STGAchievement.class, STGAchievementEvent.class, STGAchievementLayer.class, STGGameScene.class,
			STGHero.class, STGHeroData.class, STGEnemyPoolManager.class, STGEffectPoolManager.class,
			STGBulletPoolManager.class, STGGroupSpriteFactory.class, STGData.class, UPSoundManager.class };

	private GameHost() {
	}

	/** Starts the game as a new process would: the program's singletons begin empty. */
	public static NDKActivity start() {
		for (Class<?> type : SINGLETONS) {
			for (Field field : type.getDeclaredFields()) {
				// Only static fields of the class's own type are cleared, so its other statics
				// keep their values.
				if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
					try {
						field.setAccessible(true);
						field.set(null, null);
					} catch (ReflectiveOperationException e) {
						throw new AssertionError(e);
					}
				}
			}
		}
		// Every data source reports 1000 ms of media, ready with no delay, so MediaPlayer can
		// prepare any sound the game opens.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() runs onCreate through onResume, which starts the render loop.
		return Robolectric.buildActivity(NDKActivity.class).setup().get();
	}

	/** Waits until the main menu has loaded, and returns it. */
	public static STGMainMenuScene awaitMainMenu() {
		// A load count of 100 or more counts as loaded.
		await("main menu", () -> scene() instanceof STGMainMenuScene && ((STGMainMenuScene) scene()).getLoadCount() >= 100);
		return (STGMainMenuScene) locked(GameHost::scene);
	}

	/** Starts the game up to a main menu that takes touches: the daily popup closed by its X, the intro over. */
	public static NDKActivity startToMainMenu() {
		NDKActivity activity = start();
		awaitMainMenu();
		frames(3); // the popup places its X when it draws
		tap(400, 270);
		await("menu intro", () -> layer(STGMainMenuLayer.class).isTouchEnable());
		return activity;
	}

	/** From a main menu that takes touches, START and then the level map's flag load level 0. */
	public static STGGameScene enterLevel0() {
		tap(240, 650);
		tap(245, 470);
		await("level 0", () -> scene() instanceof STGGameScene && ((STGGameScene) scene()).getLoadCount() >= 100);
		frames(2); // the director does not update a new scene in its first frame
		return (STGGameScene) locked(GameHost::scene);
	}

	/** Reads, under the director's lock, a field of an object (or a static one of a class), declared on its type or a supertype. */
	public static Object field(Object owner, String name) {
		boolean isStatic = owner instanceof Class;
		return locked(() -> {
			// Walks up from the owner's type. The loop ends only by returning the field or by
			// rethrowing at the top of the hierarchy.
			for (Class<?> type = isStatic ? (Class<?>) owner : owner.getClass();; type = type.getSuperclass()) {
				try {
					Field field = type.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(isStatic ? null : owner);
				} catch (NoSuchFieldException e) {
					// The rethrown exception reaches locked, which turns it into an
					// AssertionError.
					if (type.getSuperclass() == null) {
						throw e;
					}
				}
			}
		});
	}

	/** The one MediaPlayer that plays the music, or null. */
	public static MediaPlayer music() {
		return (MediaPlayer) field(NDKSound.class, "music");
	}

	/** Whether the running scene's layer of the given type is enabled. */
	public static boolean enabled(Class<? extends GELayer> type) {
		return locked(() -> layer(type).isEnable());
	}

	/** A saved value, read back from the save file into STGGameData as the menu's start does. */
	public static <T> T saved(Function<STGGameData, T> value) {
		return locked(() -> {
			// readData reloads from the save file, so the value is what was saved, not only what
			// is in memory.
			STGGameData.getInstance().readData();
			return value.apply(STGGameData.getInstance());
		});
	}

	/** The running scene's layer of the given type; call it under the lock. */
	public static <T extends GELayer> T layer(Class<T> type) {
		// Layers are indexed from 0 until getLayer returns null. The first layer of the type wins.
		for (int i = 0; scene().getLayer(i) != null; i++) {
			if (type.isInstance(scene().getLayer(i))) {
				return type.cast(scene().getLayer(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in " + scene());
	}

	/** Idles the main looper until the condition, read under the director's lock, holds. */
	public static void await(String what, Callable<Boolean> condition) {
		// Robolectric's clock stands still, so the time-out counts real sleeps.
		for (int i = 0; i < 12000; i++) {
			// Runs the work posted to the main looper before each check.
			shadowOf(Looper.getMainLooper()).idle();
			// A null result counts as not yet.
			if (Boolean.TRUE.equals(locked(condition))) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Runs the call under the director's lock, so that it does not race the render loop. */
	public static <T> T locked(Callable<T> call) {
		synchronized (GEDirector.getInstance()) {
			try {
				// Checked exceptions become an AssertionError, so a failing call fails the test.
				return call.call();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
	}

	public static GEScene scene() {
		return GEDirector.getInstance().getRunningScene();
	}

	/** Waits until the render loop has run the given number of frames. */
	public static void frames(int count) {
		// The tick is sampled first, so this waits for count frames after the call, not since
		// start.
		final int tick = locked(() -> GEDirector.getInstance().getTick());
		await(count + " frames", () -> GEDirector.getInstance().getTick() - tick >= count);
	}

	/** A one-point touch event at the given point, as a layer's touch handlers receive it. */
	public static UPTouchEvent touchEvent(float x, float y) {
		UPPoint point = new UPPoint();
		point.set(x, y);
		UPTouchEvent event = new UPTouchEvent();
		event.set(UPTouchEvent.UPTOUCH_BEGIN, new UPPoint[] { point }, null, 1);
		return event;
	}

	/** Sends one touch, in the logical 480x800 screen, to the view as Android would. */
	public static void touch(int action, float x, float y) {
		NDKActivity activity = NDKActivity.getInstance();
		// Logical coordinates are scaled to the real screen: x = 240 on a real width of 960
		// becomes 480.
		float realX = x * UPDevice.getRealScreenWidth() / UPDevice.GetScreenWidth();
		float realY = y * UPDevice.getRealScreenHeight() / UPDevice.GetScreenHeight();
		long now = SystemClock.uptimeMillis();
		// The arguments are down time, event time, action, x, y and meta state.
		MotionEvent event = MotionEvent.obtain(now, now, action, realX, realY, 0);
		view(activity).onTouchEvent(event);
		event.recycle();
		// Two frames give the render loop time to handle the event before the caller looks.
		frames(2);
	}

	public static void tap(int[] at) {
		tap(at[0], at[1]);
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Drags in steps of one frame each, then lets go. */
	public static void drag(float fromX, float fromY, float toX, float toY, int steps) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= steps; i++) {
			// The coordinates are floats, so the points are exact: 0 to 100 in 4 steps gives 25,
			// 50, 75 and 100. The last move lands on the target.
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** Presses and lets go of a key on the activity, as Android delivers it. */
	public static void key(int keyCode) {
		NDKActivity activity = NDKActivity.getInstance();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(2);
	}

	/** Ends the render loop, so that the next test starts with none running. */
	public static void stop() {
		NDKActivity activity = NDKActivity.getInstance();
		// AssetHost's activity has no view and so no render loop.
		Object view = activity == null ? null : view(activity);
		if (view == null) {
			return;
		}
		try {
			// Clearing isRun ends the loop.
			Field run = view.getClass().getDeclaredField("isRun");
			run.setAccessible(true);
			run.set(view, false);
			// The join waits at most 10 s and does not fail if the thread is still running.
			Field thread = view.getClass().getDeclaredField("thread");
			thread.setAccessible(true);
			((Thread) thread.get(view)).join(10000);
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static android.view.View view(NDKActivity activity) {
		try {
			Field view = NDKActivity.class.getDeclaredField("view");
			view.setAccessible(true);
			return (android.view.View) view.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
