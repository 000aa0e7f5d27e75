package zxln.fj;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * Makes NDKActivity.getInstance() an activity whose assets (the test resource apk, with
 * src/test/assets) the engine reads, without onCreate, which would start the game's render loop.
 */
public final class AssetHost {
	private AssetHost() {
	}

	public static void install() {
		try {
			Field instance = NDKActivity.class.getDeclaredField("instance");
			instance.setAccessible(true);
			// get() without create() returns the activity before onCreate.
			instance.set(null, Robolectric.buildActivity(NDKActivity.class).get());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
