/*
 * Checks how GERockerLayer turns touches into directions. The anonymous subclass paints nothing:
 * it records where the knob would be drawn and counts calls to restoreSpriteState. rocker() sets
 * the direction mode and a circle at (100,700) with radius 50. Touches come from
 * GameHost.touchEvent, and direction is read back after each press, drag or release.
 */
package gameengine.jvhe.gameengine.rocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zxln.fj.GameHost.touchEvent;

import gameengine.jvhe.unifyplatform.UPGraphics;

import org.junit.Test;

import toolset.java.math.geometry.shape.UPCircle;

/** The joystick: touches on a circle at (100,700) with radius 50 become a direction. */
public class RockerTest {
	private int restored;
	private String knob;

	private GERockerLayer rocker(int directions) {
		GERockerLayer rocker = new GERockerLayer() {
			public void doControlRocker() {
			}

			public void paintRockerBack(UPGraphics g) {
			}

			public void paintRockerFront(UPGraphics g, float x, float y) {
				knob = x + "," + y;
			}

			// Counting calls lets the test check that a release restores the sprite exactly once.
			public void restoreSpriteState() {
				restored++;
			}
		};
		rocker.setRockerDir(directions);
		UPCircle circle = new UPCircle();
		circle.set(100, 700, 50);
		rocker.setRockerCircle(circle);
		return rocker;
	}

	/** Right, then counter-clockwise in 45 degree steps (screen y grows downward). */
	@Test
	public void eightWaysAndReleaseRestores() {
		GERockerLayer rocker = rocker(GERockerLayer.ROCKER_EIGHT_DIR);
		// Each point is 30 or about 28 from the centre, at 45-degree steps. For example, (120,680)
		// is dx 20, dy -20, and since screen y grows downward it counts as up-right.
		float[][] points = { { 130, 700 }, { 120, 680 }, { 100, 670 }, { 80, 680 }, { 70, 700 },
				{ 80, 720 }, { 100, 730 }, { 120, 720 } };
		int[] expected = { GERockerLayer.ROCKER_DIR_RIGHT, GERockerLayer.ROCKER_DIR_UP_RIGHT,
				GERockerLayer.ROCKER_DIR_UP, GERockerLayer.ROCKER_DIR_UP_LEFT, GERockerLayer.ROCKER_DIR_LEFT,
				GERockerLayer.ROCKER_DIR_DOWN_LEFT, GERockerLayer.ROCKER_DIR_DOWN,
				GERockerLayer.ROCKER_DIR_DOWN_RIGHT };
		for (int i = 0; i < points.length; i++) {
			rocker.touchDown(touchEvent(points[i][0], points[i][1]));
			assertEquals("point " + i, expected[i], rocker.getDirection());
		}
		// Releasing is expected to clear the direction, call the restore hook once and put the
		// knob back at the centre.
		rocker.touchUp(touchEvent(120, 720));
		assertEquals(GERockerLayer.ROCKER_DIR_NONE, rocker.getDirection());
		assertEquals(1, restored);
		rocker.draw(null);
		assertEquals("100.0,700.0", knob);
	}

	/** Four ways report the eight-way values for right, up, left and down. */
	@Test
	public void fourWaysUseTheEightWayValues() {
		GERockerLayer rocker = rocker(GERockerLayer.ROCKER_FOUR_DIR);
		// No point lies on an axis. (130,690) is dx 30, dy -10, so nearer horizontal: right.
		// (110,670) is dx 10, dy -30: up.
		float[][] points = { { 130, 690 }, { 110, 670 }, { 70, 710 }, { 90, 730 } };
		int[] expected = { GERockerLayer.ROCKER_DIR_RIGHT, GERockerLayer.ROCKER_DIR_UP,
				GERockerLayer.ROCKER_DIR_LEFT, GERockerLayer.ROCKER_DIR_DOWN };
		for (int i = 0; i < points.length; i++) {
			rocker.touchDown(touchEvent(points[i][0], points[i][1]));
			assertEquals("point " + i, expected[i], rocker.getDirection());
		}
	}

	/** A drag past the rim keeps steering with the knob on the rim; a press off the circle does not. */
	@Test
	public void dragPastRimStaysOnRimAndPressOffCircleIsIgnored() {
		GERockerLayer rocker = rocker(GERockerLayer.ROCKER_EIGHT_DIR);
		rocker.touchDown(touchEvent(100, 690));
		// (100,500) is 190 above the centre, well past the radius. The knob is expected on the rim
		// at (100,650), still steering up.
		rocker.touchMove(touchEvent(100, 500));
		assertEquals(GERockerLayer.ROCKER_DIR_UP, rocker.getDirection());
		rocker.draw(null);
		assertEquals("100.0,650.0", knob);

		// A press at (300,300) is outside the circle, so the later move is not handled and no
		// direction is set.
		rocker.touchDown(touchEvent(300, 300));
		assertFalse(rocker.touchMove(touchEvent(100, 690)));
		assertEquals(GERockerLayer.ROCKER_DIR_NONE, rocker.getDirection());
	}
}
