/*
 * Drives forms read from the test assets through the MainWindow singleton. The setup installs the
 * assets and releases the old window before taking a new one, so each test starts with no running
 * or popup scene. A form is reached as layer 0 of its scene, and a tap sends one touch down and up
 * to it. The first test follows the hops between full screen, popup and game scene. The second
 * paints the window into a recording NDKGraphics and checks the progress bar's filled rectangle.
 */
package gameengine.jvhe.gameengine.gm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import gameengine.jvhe.gameclass.MainWindow;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.unifyplatform.ndk.NDKGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import toolset.java.math.geometry.shape.UPPoint;

import zxln.fj.AssetHost;

/**
 * Forms read from the test assets. main.form: "UIFormFull" at (0,0) 480x800 with the button
 * "start" (40,600 200x80, opens pop.form) and the progress bar "hero_life" (40,40 200x20).
 * pop.form: "UIFormPopup" at (90,300) 300x200 with the button "play" (50,120 200x60 in the form,
 * acts "game.scene"). No images, music or animations.
 */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
	private MainWindow window;

	@Before
	public void start() {
		AssetHost.install();
		// The window is released before getInstance, so this test does not inherit scenes left
		// running by an earlier one.
		MainWindow.release();
		window = MainWindow.getInstance();
	}

	private static GMForm form(GEScene scene) {
		// The cast holds only for form scenes, whose first layer the test expects to be the GMForm
		// itself.
		return (GMForm) scene.getLayer(0);
	}

	private static void tap(GMForm form, float x, float y) {
		UPPoint point = new UPPoint();
		point.set(x, y);
		UPTouchEvent e = new UPTouchEvent();
		// There is a single point, and the same event serves both the press and the release, so a
		// button sees both land inside it.
		e.set(UPTouchEvent.UPTOUCH_BEGIN, new UPPoint[] { point }, null, 1);
		form.touchDown(e);
		form.touchUp(e);
	}

	@Test
	public void formsOpenFullOrAsPopupAndButtonsAct() {
		GEScene game = new GEScene();
		window.entryScene = game;
		window.runWithName("main.form");
		GEScene main = window.getControl("main.form");
		assertSame(main, window.runningScene);
		assertNull(window.popupScene);

		// (140,640) falls inside "start", which spans x 40..240 and y 600..680.
		tap(form(main), 140, 640);
		GEScene pop = window.getControl("pop.form");
		assertSame(pop, window.popupScene);
		assertSame(main, window.runningScene);
		assertFalse("the form under a popup stops", form(main).isUpdate());

		// The popup sits at (90,300), so "play" covers screen x 140..340 and y 420..480, and
		// (240,450) hits it.
		tap(form(pop), 240, 450);
		// The "game.scene" action is expected to switch to the entry scene set above and to hide
		// both forms.
		assertSame(game, window.runningScene);
		assertNull(window.popupScene);
		assertFalse(form(main).isVisable());
		assertFalse(form(pop).isVisable());
	}

	@Test
	public void progressBarFollowsItsData() {
		window.runWithName("main.form");
		// A life of 40 is expected to fill 80 of the bar's 200 width, in red, at the bar's own
		// (40,40).
		GMData.getInstance().getData().get(GMData.KEY_HERO_LIFE).value = 40;
		final List<String> bars = new ArrayList<String>();
		window.internalDraw(new NDKGraphics() {
			@Override
			public void fillRect(int color, float x, float y, float width, float height) {
				bars.add(Integer.toHexString(color) + " " + x + "," + y + " " + width + "x" + height);
			}
		});
		assertEquals("[ff0000 40.0,40.0 80.0x20.0]", bars.toString());
	}
}
