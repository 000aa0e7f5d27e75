/*
 * Exercises the menu-like controls by calling touchDown, touchMove, touchUp and update directly,
 * in the order a layer would. The helpers pass GETabControl and GELotus as GEMenu, and GETableView
 * as GEScrollView, so those are subtypes. Each listener appends to the shared events list, and the
 * assertions compare its text form. drag leaves the finger down, so each test chooses when to
 * release and how many update frames follow.
 */
package gameengine.jvhe.gameengine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zxln.fj.GameHost.touchEvent;

import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.ui.menu.GEMenu;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItem;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItemSprite;
import gameengine.jvhe.gameengine.ui.menu.GEMenuItemStatic;
import gameengine.jvhe.gameengine.ui.menu.lotus.GELotus;
import gameengine.jvhe.gameengine.ui.menu.lotus.GELotusListener;
import gameengine.jvhe.gameengine.ui.menu.lotus.GELotusPetal;
import gameengine.jvhe.gameengine.ui.scrollView.GEScrollView;
import gameengine.jvhe.gameengine.ui.scrollView.GEScrollViewListener;
import gameengine.jvhe.gameengine.ui.tabControl.GETabControl;
import gameengine.jvhe.gameengine.ui.tabControl.GETabControlListener;
import gameengine.jvhe.gameengine.ui.tableView.GETableCell;
import gameengine.jvhe.gameengine.ui.tableView.GETableView;
import gameengine.jvhe.gameengine.ui.tableView.GETableViewListener;
import gameengine.jvhe.unifyplatform.UPImage;
import gameengine.jvhe.unifyplatform.ndk.NDKGraphics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import toolset.java.math.geometry.shape.UPPoint;
import toolset.java.math.geometry.shape.UPRect;

import zxln.fj.AssetHost;

/** Tabs, scroll view, table view and lotus menu, driven by touches as a layer forwards them. */
@RunWith(RobolectricTestRunner.class)
public class UiControlsTest {
	private final List<String> events = new ArrayList<String>();

	private static void tap(GEMenu menu, float x, float y) {
		menu.touchDown(touchEvent(x, y));
		menu.touchUp(touchEvent(x, y));
	}

	private static void tap(GEScrollView view, float x, float y) {
		view.touchDown(touchEvent(x, y));
		view.touchUp(touchEvent(x, y));
	}

	/** Presses at (x,fromY) and moves to (x,toY) in four equal steps, without letting go. */
	private static void drag(GEScrollView view, float x, float fromY, float toY) {
		view.touchDown(touchEvent(x, fromY));
		for (int i = 1; i <= 4; i++) {
			// The move is split into four equal steps. From 90 to 10 the touch moves to 70, 50, 30
			// and 10, 20 per move, and the last step's size is what a fling carries on.
			view.touchMove(touchEvent(x, fromY + (toY - fromY) * i / 4));
		}
	}

	private static UPRect rect(float x, float y, float w, float h) {
		UPRect rect = new UPRect();
		rect.set(x, y, w, h);
		return rect;
	}

	/** test assets' tab.frameanimation: module 0 (10 wide) is the normal look, 1 (20 wide) selected. */
	@Test
	public void tabSelectionIsReportedAndOnlyThatTabIsSelected() {
		// The assets must be installed before the tabs load the "tab" frame animation.
		AssetHost.install();
		GETabControl tabs = new GETabControl();
		tabs.setListener(new GETabControlListener() {
			public void selectTabControl(GEMenuItem item) {
				events.add(item.getItemName());
			}
		});
		for (int i = 0; i < 3; i++) {
			GEMenuItemStatic tab = GEMenuItemStatic.itemFromNormalModule("tab" + i, rect(0, 0, 100, 50),
					"tab", 0x0a000000, 0x0a000001);
			// The tabs are placed 100 apart at x 50, 150 and 250. The taps at 150 and 250 are
			// expected to hit tab1 and tab2.
			tab.setPosition(50 + 100 * i, 25);
			tabs.addItemSprite(tab);
		}
		tap(tabs, 150, 25);
		tap(tabs, 250, 25);
		assertEquals("[tab1, tab2]", events.toString());

		final List<Integer> looks = new ArrayList<Integer>();
		tabs.draw(new NDKGraphics() {
			@Override
			public void drawImage(UPImage image, float x, float y, int width, int height, float[] c,
					float[] v, int anchor) {
				looks.add(width);
			}
		});
		// One width is recorded per tab in order. Tabs 0 and 1 draw the 10-wide normal module, and
		// only tab2, the last tapped, draws the 20-wide selected module.
		assertEquals("[10, 10, 20]", looks.toString());
	}

	/**
	 * A 100x100 view at the origin over 100x300 content that scrolls only vertically; it may be
	 * pulled a sixth of the view (16.67) past an end before springing back.
	 */
	@Test
	public void scrollViewDragsFlingsSpringsBackAndReportsClicks() {
		GEScrollView view = new GEScrollView();
		// The content is 300 tall in a 100-tall view, so the scroll y ranges from 0 to -200.
		view.setViewRect(rect(0, 0, 100, 100));
		view.setCentreSize(100, 300);
		view.setHorizontalScorll(false);
		view.setScrollListener(new GEScrollViewListener() {
			public void scrollViewClick(UPPoint point) {
				events.add(point.getX() + "," + point.getY());
			}
		});
		tap(view, 30, 60); // unscrolled, so the screen and content points agree
		assertEquals("[30.0,60.0]", events.toString());

		// Inside the range the content follows the finger exactly, so an 80 upward drag gives -80.
		drag(view, 50, 90, 10);
		assertEquals(0, view.getScrollPosition().getX(), 0);
		assertEquals(-80, view.getScrollPosition().getY(), 0);
		view.touchUp(touchEvent(50, 10)); // let go at once: the last move of 20 goes on for up to 30 frames
		view.update();
		view.update();
		// Two frames of 20 each take -80 to -120.
		assertEquals("the fling goes on 20 a frame", -120, view.getScrollPosition().getY(), 0);
		for (int i = 0; i < 100; i++) {
			view.update();
		}
		// The fling would run past -200, so the view is expected to settle back on the end.
		assertEquals("back at the bottom end", -200, view.getScrollPosition().getY(), 0);

		drag(view, 50, 90, 10);
		// Starting at -200, the 80 drag yields only 100/6 ≈ 16.67 beyond the end.
		assertEquals(-200 - 16.67, view.getScrollPosition().getY(), 0.01);
		view.touchUp(touchEvent(50, 10));
		view.update();
		// The first frame after release is expected to recover about 1.01 of the overshoot.
		assertEquals("springing back", -200 - 15.66, view.getScrollPosition().getY(), 0.01);
		for (int i = 0; i < 40; i++) {
			view.update();
		}
		assertEquals(-200, view.getScrollPosition().getY(), 0);

		view.setPagingEnabled(false);
		drag(view, 50, 90, 10);
		// With paging disabled, the same drag cannot pass the end at all.
		assertEquals("without paging the end holds", -200, view.getScrollPosition().getY(), 0);
	}

	/** Seven 30x20 cells in three columns: rows of 3, 3 and 1, in a 90x40 view at (20,40). */
	@Test
	public void tableLaysCellsInColumnsAndReportsTheTappedOne() {
		GETableView table = new GETableView();
		table.setViewRect(rect(20, 40, 90, 40));
		table.setColumn(3);
		final List<GETableCell> cells = new ArrayList<GETableCell>();
		for (int i = 0; i < 7; i++) {
			GETableCell cell = new GETableCell(30, 20);
			cells.add(cell);
			table.addCell(cell);
		}
		// Cell positions are centres in content space. Cell 5 sits in row 1, column 2: x = 2·30 +
		// 15 = 75, y = 20 + 10 = 30. Cell 6 starts row 2 at (15,50).
		assertEquals(75, cells.get(5).getX(), 0);
		assertEquals(30, cells.get(5).getY(), 0);
		assertEquals(15, cells.get(6).getX(), 0);
		assertEquals(50, cells.get(6).getY(), 0);
		table.setTableListener(new GETableViewListener() {
			public void tableViewSelectCell(GETableCell cell) {
				events.add("cell " + cells.indexOf(cell));
			}
		});
		// Relative to the view at (20,40), the tap is content (15,25): column 0, row 1, which is
		// cell 3.
		tap(table, 35, 65);
		// The content is 60 tall in a 40-tall view, so 20 is the whole range. Afterwards the same
		// tap reads content y 45, row 2, which is cell 6.
		drag(table, 90, 75, 55); // content up 20, to its end
		tap(table, 35, 65);
		assertEquals("[cell 3, cell 6]", events.toString());
	}

	/** The lotus at (240,400); a petal 16 frames (0.5 s) from the centre to 80 above it. */
	@Test
	public void lotusOpensAndClosesItsPetalsAndReportsSelections() {
		GELotus menu = new GELotus();
		menu.setLotus(GEMenuItemSprite.itemFromNormalSprite("lotus", rect(0, 0, 60, 60), new GESprite(),
				new GESprite()));
		menu.setPosition(240, 400);
		GELotusPetal petal = GELotusPetal.itemFromNormalSprite_2("petal", rect(0, 0, 40, 40),
				new GESprite(), new GESprite());
		// The petal's target is relative to the lotus, which is why its y is compared with -80 and
		// 0, not screen values.
		petal.setPetalPosition(0, -80);
		petal.setMoveTime(0.5f);
		menu.addItemSprite(petal);
		menu.setListener(new GELotusListener() {
			public void selectLotus(GELotus lotus) {
				events.add("lotus");
			}

			public void selectPetal(GELotus lotus, GEMenuItem item) {
				events.add(item.getItemName());
			}

			public void lotusOpen(GELotus lotus) {
				events.add("open");
			}

			public void lotusClose(GELotus lotus) {
				events.add("close");
			}
		});
		// While the lotus is closed, a tap where the petal would open records nothing.
		tap(menu, 240, 320);
		tap(menu, 240, 400);
		// The 16 frames of the 0.5 s move, plus one more, leave the petal fully open at -80.
		for (int i = 0; i < 17; i++) {
			menu.update();
		}
		assertEquals(-80, petal.getY(), 0);
		tap(menu, 240, 320);
		for (int i = 0; i < 17; i++) {
			menu.update();
		}
		assertEquals("[lotus, open, petal, close]", events.toString());
		assertEquals(0, petal.getY(), 0);
		assertFalse(petal.isEnable());
		// Called with false, opening and closing are expected to act without update frames,
		// leaving the petal at rest at 0.
		menu.openLotus(false);
		menu.closeLotus(false);
		assertEquals("at rest with no frames", 0, petal.getY(), 0);
	}
}
