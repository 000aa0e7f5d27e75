package zxln.fj;

import static org.junit.Assert.assertTrue;

import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameengine.GEScene;

import java.io.File;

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

	@After
	public void stop() {
		GameHost.stop();
	}

	@Test
	public void startsToTheMainMenu() {
		NDKActivity activity = GameHost.start();
		final GEScene[] shown = { null };
		GameHost.await("the main menu to load", () -> {
			GEScene scene = GameHost.scene();
			if (scene != shown[0]) {
				shown[0] = scene;
				System.out.println("running scene: " + (scene == null ? "none" : scene.getClass().getSimpleName()));
			}
			return scene instanceof STGMainMenuScene && ((STGMainMenuScene) scene).getLoadCount() >= 100;
		});
		System.out.println("main menu loaded");
		for (String name : new String[] { "zxlnfj", "acmfile.bin", "1945_login" }) {
			assertTrue(name, new File(activity.getFilesDir(), name).isFile());
		}
	}
}
