/*
 * Fixes hand-worked values for CMathTools' integer trig table, its line helpers and random ranges,
 * for Geometry2D's containment and intersection tests, and for the angle and speed helpers of both
 * coordinate toolsets. Boundary cases are chosen on purpose: a point or shape exactly on an edge
 * counts as inside or touching, and a small shift past the edge does not, except for horizontal
 * spans, where touching does not count.
 */
package toolset.java.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import toolset.java.math.geometry.shape.CPoint;
import toolset.java.math.geometry.shape.UPPoint;

public class MathTest {
	private static final double PI = Math.PI;

	@Test
	public void cMathToolsTrigReadsTheTableOfSinTimes256() {
		// Results are 256 times the sine or cosine of an angle in degrees: sin 30 = 0.5 gives 128,
		// and sin -90 = -1 gives -256.
		assertEquals(128, CMathTools.Sin(30));
		assertEquals(-256, CMathTools.Sin(-90));
		assertEquals(128, CMathTools.Cos(60));
		// The speed variants multiply that scaled value: 3 * 128 = 384, and cos 180 = -1 gives 3 *
		// -256 = -768.
		assertEquals(384, CMathTools.GetSpeedMultiplySin(30, 3));
		assertEquals(-768, CMathTools.GetSpeedMultiplyCos(180, 3));
	}

	@Test
	public void cMathToolsLineEquationsInterpolateThroughTwoPoints() {
		// The line through (2,1) and (6,9) is y = 2x - 3.
		assertEquals(5, CMathTools.LineEquationGetYByX(4, 2, 1, 6, 9));
		// Solving 2x - 3 = 5 gives x = 4.
		assertEquals(4, CMathTools.LineEquationGetXByY(5, 2, 1, 6, 9));
	}

	@Test
	public void cMathToolsRandomStaysInItsRange() {
		assertEquals(5, CMathTools.Random(5, 5));
		// Each of the 200 draws must fall in its range: the larger bound comes first in Random(7,
		// 3), which gives 3 to 6; with true, the range is 0 to 9 even for -10; with false, it is
		// -10 to 9.
		for (int i = 0; i < 200; i++) {
			int between = CMathTools.Random(7, 3);
			assertTrue(between >= 3 && between < 7);
			int plus = CMathTools.Random(true, -10);
			assertTrue(plus >= 0 && plus < 10);
			int signed = CMathTools.Random(false, 10);
			assertTrue(signed >= -10 && signed < 10);
		}
	}

	@Test
	public void pointsAreInsideRectsAndCirclesUpToTheirEdges() {
		UPPoint point = new UPPoint();
		point.set(10, 10);
		// The right and bottom edges at 10 count as inside, and half a unit past them does not.
		assertTrue(Geometry2D.isPointInRect(point, 0, 0, 10, 10));
		point.set(10.5f, 5);
		assertFalse(Geometry2D.isPointInRect(point, 0, 0, 10, 10));
		assertTrue(Geometry2D.isPointInRect(0, 10, 0, 0, 10, 10));
		assertFalse(Geometry2D.isPointInRect(5, -0.5f, 0, 0, 10, 10));

		// The point (4,5) is 3 across and 4 down from (1,1), so it lies exactly 5 away, on the
		// edge of the radius-5 circle.
		assertTrue(Geometry2D.isPointInCircle(4, 5, 1, 1, 5));
		assertFalse(Geometry2D.isPointInCircle(4, 5.1f, 1, 1, 5));
		point.set(4, 5);
		assertTrue(Geometry2D.isPointInCircle(point, 1, 1, 5));
		point.set(4.1f, 5);
		assertFalse(Geometry2D.isPointInCircle(point, 1, 1, 5));
	}

	@Test
	public void shapesIntersectWhenTheyOverlapOrTouch() {
		// The centres are 5 apart, which equals the radius sum 2 + 3, so circles that only touch
		// still intersect.
		assertTrue(Geometry2D.isCircleIntersectsCircle(0, 0, 2, 3, 4, 3));
		assertFalse(Geometry2D.isCircleIntersectsCircle(0, 0, 2, 3, 4.1f, 3));

		// A shared corner at (10,10) counts as intersecting, and a rect of zero width never
		// intersects. The capitalised IsRectIntersectsRect gets its own edge cases below.
		assertTrue(Geometry2D.isRectIntersectsRect(0, 0, 10, 10, 10, 10, 5, 5));
		assertFalse(Geometry2D.isRectIntersectsRect(0, 0, 10, 10, 11, 0, 5, 5));
		assertFalse(Geometry2D.isRectIntersectsRect(0, 0, 0, 10, 0, 0, 5, 5));
		assertTrue(Geometry2D.IsRectIntersectsRect(0, 0, 10, 10, -5, 10, 5, 5));
		assertFalse(Geometry2D.IsRectIntersectsRect(0, 0, 10, 10, 0, 10.5f, 5, 5));
		assertFalse(Geometry2D.IsRectIntersectsRect(0, 0, 10, 10, 0, 0, 5, 0));
	}

	@Test
	public void rectIntersectsCircleByCornerCentreOrSide() {
		// Rect (0,0)-(10,10); each case reaches the branch named.
		assertTrue(Geometry2D.isRectIntersectsCircle(13, 14, 5, 0, 0, 10, 10)); // corner (10,10) at 5
		assertTrue(Geometry2D.isRectIntersectsCircle(5, 5, 1, 0, 0, 10, 10)); // centre inside
		assertTrue(Geometry2D.isRectIntersectsCircle(5, 13, 4, 0, 0, 10, 10)); // below, top at 9
		// With the centre at y 15, the circle reaches up to 11, which stays clear of the bottom
		// edge at 10.
		assertFalse(Geometry2D.isRectIntersectsCircle(5, 15, 4, 0, 0, 10, 10));
		assertTrue(Geometry2D.isRectIntersectsCircle(5, -3, 4, 0, 0, 10, 10)); // above, bottom at 1
		assertTrue(Geometry2D.isRectIntersectsCircle(13, 5, 4, 0, 0, 10, 10)); // right, left at 9
		assertFalse(Geometry2D.isRectIntersectsCircle(15, 5, 4, 0, 0, 10, 10));
		assertTrue(Geometry2D.isRectIntersectsCircle(-3, 5, 4, 0, 0, 10, 10)); // left, right at 1
		assertFalse(Geometry2D.isRectIntersectsCircle(13, 13, 4, 0, 0, 10, 10)); // diagonal, 4.24 away
	}

	@Test
	public void horizontalSpansIntersectOnlyWhenTheyShareLength() {
		// The arguments read as start and length. Spans 0..10 and 9..14 overlap, but 0..10 and
		// 10..15 only touch at 10, which does not count. A span of zero length shares nothing,
		// even with itself.
		assertTrue(Geometry2D.isHorizontalLimitIntersects(3, 1, 3, 1));
		assertTrue(Geometry2D.isHorizontalLimitIntersects(0, 10, 9, 5));
		assertFalse(Geometry2D.isHorizontalLimitIntersects(0, 10, 10, 5));
		assertTrue(Geometry2D.isHorizontalLimitIntersects(9, 5, 0, 10));
		assertFalse(Geometry2D.isHorizontalLimitIntersects(10, 5, 0, 10));
		assertFalse(Geometry2D.isHorizontalLimitIntersects(3, 0, 3, 1));
	}

	@Test
	public void atanAndAtan2GiveTheAngleInEachRangeAndQuadrant() {
		// atan is checked below 1, at 1, above 1 and for a negative slope, so that every range
		// agrees with Math.atan.
		assertEquals(Math.atan(0.2), LeftTopOriginCoordinateSystemToolset.atan(0.2), 1e-9);
		assertEquals(PI / 4, LeftTopOriginCoordinateSystemToolset.atan(1), 1e-9);
		assertEquals(Math.atan(10), LeftTopOriginCoordinateSystemToolset.atan(10), 1e-9);
		assertEquals(-PI / 4, LeftTopOriginCoordinateSystemToolset.atan(-1), 1e-9);

		// The arguments are (y, x), as in Math.atan2: (1, -1) lies in the second quadrant, at
		// 3π/4.
		assertEquals(PI / 4, LeftTopOriginCoordinateSystemToolset.atan2(1, 1), 1e-9);
		assertEquals(3 * PI / 4, LeftTopOriginCoordinateSystemToolset.atan2(1, -1), 1e-9);
		assertEquals(-3 * PI / 4, LeftTopOriginCoordinateSystemToolset.atan2(-1, -1), 1e-9);
		assertEquals(-PI / 2, LeftTopOriginCoordinateSystemToolset.atan2(-1, 0), 1e-9);
	}

	@Test
	public void screenAnglesBetweenPointsHaveYPointingDown() {
		// From (1,1) to (0,2) is -1 in x and +1 (down) in y, and atan2(1, -1) = 3π/4.
		assertEquals(3 * PI / 4, LeftTopOriginCoordinateSystemToolset.getRadianFromPoints(1, 1, 0, 2), 1e-6);
		// getRad measures with y up: a target above is positive, one below negative.
		assertEquals(PI / 4, LeftTopOriginCoordinateSystemToolset.getRad(1, 1, 2, 0), 1e-6);
		assertEquals(-PI / 2, LeftTopOriginCoordinateSystemToolset.getRad(1, 1, 1, 3), 1e-6);
		// A negative radian value wraps into the range 0 to 360: -π/2 becomes 270, not -90.
		assertEquals(270, LeftTopOriginCoordinateSystemToolset.getDegreeByRadian((float) (-PI / 2)), 1e-4);
		assertEquals(90, LeftTopOriginCoordinateSystemToolset.getDegreeByRadian((float) (PI / 2)), 1e-4);

		CPoint start = point(1, 1);
		// getAngle measures with y down and returns values in 0 to 2π: a target 5 above the start
		// gives 3π/2 rather than -π/2.
		assertEquals(3 * PI / 2, LeftTopOriginCoordinateSystemToolset.getAngle(start, point(1, -4)), 1e-6);
		assertEquals(PI / 2, LeftTopOriginCoordinateSystemToolset.getAngle(start, point(1, 6)), 1e-6);
		assertEquals(3 * PI / 4, LeftTopOriginCoordinateSystemToolset.getAngle(start, point(0, 2)), 1e-6);
		assertEquals(PI / 4, LeftTopOriginCoordinateSystemToolset.getAngle(start, point(2, 2)), 1e-6);
	}

	/**
	 * Builds a CPoint at (x, y) with z set to 0.
	 */
	private static CPoint point(float x, float y) {
		CPoint point = new CPoint();
		point.Set(x, y, 0);
		return point;
	}

	@Test
	public void speedComponentsTakeDegreesAndRectangularFlipsY() {
		// The speed helpers take degrees: 10 * sin 30 = 5.
		assertEquals(5, LeftTopOriginCoordinateSystemToolset.getSpeedMultiplySin(30, 10), 1e-5);
		assertEquals(5, LeftTopOriginCoordinateSystemToolset.getSpeedMultiplyCos(60, 10), 1e-5);
		assertEquals(0.5, LeftTopOriginCoordinateSystemToolset.sin(30), 1e-6);
		assertEquals(0.5, LeftTopOriginCoordinateSystemToolset.cos(60), 1e-6);
		// 90 degrees is up: on the screen that is a step of -speed in y.
		assertEquals(-10, RectangularCoordinateSystemToolset.getSpeedMultiplySin(90, 10), 1e-5);
		assertEquals(5, RectangularCoordinateSystemToolset.getSpeedMultiplyCos(60, 10), 1e-5);
	}
}
