package zxln.fj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.unifyplatform.UPDevice;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of running the game in Robolectric: media info for MediaPlayer, the activity
 * started as Android starts it, the main looper idled while the render loop runs on its own
 * thread, and input queued the way the view gets it.
 */
public final class GameHost {
	private GameHost() {
	}

	public static NDKActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(NDKActivity.class).setup().get();
	}

	/** Idles the main looper until the condition, read under the director's lock, holds. */
	public static void await(String what, Callable<Boolean> condition) {
		// Robolectric's clock stands still, so the time-out counts real sleeps.
		for (int i = 0; i < 12000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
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
		final int tick = locked(() -> GEDirector.getInstance().getTick());
		await(count + " frames", () -> GEDirector.getInstance().getTick() - tick >= count);
	}

	/** Sends one touch, in the logical 480x800 screen, to the view as Android would. */
	public static void touch(int action, float x, float y) {
		NDKActivity activity = NDKActivity.getInstance();
		float realX = x * UPDevice.getRealScreenWidth() / UPDevice.GetScreenWidth();
		float realY = y * UPDevice.getRealScreenHeight() / UPDevice.GetScreenHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, realX, realY, 0);
		view(activity).onTouchEvent(event);
		event.recycle();
		frames(2);
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Ends the render loop, so that the next test starts with none running. */
	public static void stop() {
		NDKActivity activity = NDKActivity.getInstance();
		if (activity == null) {
			return;
		}
		try {
			Object view = view(activity);
			Field run = view.getClass().getDeclaredField("isRun");
			run.setAccessible(true);
			run.set(view, false);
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
