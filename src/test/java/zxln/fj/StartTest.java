package zxln.fj;

import static org.junit.Assert.assertTrue;

import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: NDKActivity runs in Robolectric through the logo and loading scenes to the loaded
 * main menu, printing each change of the running scene.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * This is volatile because the watcher thread polls it. stop sets it too, so the watcher ends
	 * even when the test fails early.
	 */
	private volatile boolean loaded;

	@After
	public void stop() {
		loaded = true;
		GameHost.stop();
	}

	@Test
	public void startsToTheMainMenu() throws Exception {
		// The logo shows for one frame only, so the scenes are watched from a thread of their own
		// that reads the director without making it.
		final Field director = GEDirector.class.getDeclaredField("instance");
		director.setAccessible(true);
		Thread watcher = new Thread(() -> {
			GEScene shown = null;
			while (!loaded) {
				try {
					GEDirector running = (GEDirector) director.get(null);
					GEScene scene = running == null ? null : running.getRunningScene();
					if (scene != shown) {
						shown = scene;
						System.out.println("running scene: " + scene.getClass().getSimpleName());
					}
					// Polling every millisecond catches a scene that shows for a single frame.
					Thread.sleep(1);
				} catch (ReflectiveOperationException | InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		});
		watcher.start();
		NDKActivity activity = GameHost.start();
		GameHost.await("the main menu to load", () -> GameHost.scene() instanceof STGMainMenuScene
				&& ((STGMainMenuScene) GameHost.scene()).getLoadCount() >= 100);
		loaded = true;
		// The watcher is joined before the last print so every scene line comes first.
		watcher.join();
		System.out.println("main menu loaded");
		// These are the files the start must leave in the files directory.
		for (String name : new String[] { "zxlnfj", "acmfile.bin", "1945_login" }) {
			assertTrue(name, new File(activity.getFilesDir(), name).isFile());
		}
	}
}
