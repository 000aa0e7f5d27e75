/*
 * Checks the shape classes against worked values: point distance that ignores z, the two-point
 * line form of CLine and UPLine and stepping along a line, a rect built from any two opposite
 * corners, and circle containment and intersection that include the edge.
 */
package toolset.java.math.geometry.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShapeTest {
	@Test
	public void pointDistanceIsPlanar() {
		CPoint a = new CPoint();
		a.Set(1, 2, 7);
		CPoint b = new CPoint();
		b.Set(4, 6, 0);
		// The z values 7 and 0 play no part: (1,2) to (4,6) is a 3-4-5 triangle, so the distance
		// is 5.
		assertEquals(5, CPoint.GetPointDistance(a, b), 1e-6);
	}

	@Test
	public void cLineSolvesTheTwoPointEquationAndStepsAlongIt() {
		// The line through (2,1) and (6,9) is y = 2x - 3.
		CLine line = CLine.CreateLineByTwoPointsMode(0, 0, 1, 1);
		// The line is reset in place, so the points given to the factory do not affect the
		// results.
		line.setToTwoPointsMode(2, 1, 6, 9);
		assertEquals(5, line.GetYByX(4), 1e-6);
		assertEquals(4, line.GetXByY(5), 1e-6);

		// (0,0)-(3,4) has length 5, so a step of 5 along it moves 3 in x and 4 in y.
		line.setToTwoPointsMode(0, 0, 3, 4);
		assertEquals(4, line.GetXByOffset(1, 5), 1e-6);
		assertEquals(3, line.GetYByOffset(-1, 5), 1e-6);
		assertEquals(-3, line.GetYByOffset(1, 5), 1e-6);
	}

	@Test
	public void upLineSolvesTheTwoPointEquationAndStepsAlongIt() {
		UPLine line = UPLine.CreateLineByTwoPointsMode(0, 0, 1, 1);
		line.SetToTwoPointsMode(2, 1, 6, 9);
		assertEquals(5, line.GetYByX(4), 1e-6);
		assertEquals(4, line.GetXByY(5), 1e-6);

		line.SetToTwoPointsMode(0, 0, 3, 4);
		// For the same line, UPLine's offset calls differ from CLine's: UPLine.GetXByOffset(1, 5)
		// is -2, where CLine gives 4.
		assertEquals(2, line.GetXByOffset(-1, 5), 1e-6);
		assertEquals(-2, line.GetXByOffset(1, 5), 1e-6);
		assertEquals(3, line.GetYByOffset(-1, 5), 1e-6);
		assertEquals(-3, line.GetYByOffset(1, 5), 1e-6);
	}

	@Test
	public void rectFromAnyTwoOppositeCornersHasTopLeftOriginAndPositiveSize() {
		// The corners (5,1) and (2,4) give an origin of (min x, min y) = (2,1) and a size of 3 by
		// 3.
		CRect rect = CRect.createByVertex(5, 1, 2, 4);
		assertEquals(2, rect.x(), 0);
		assertEquals(1, rect.y(), 0);
		assertEquals(3, rect.width(), 0);
		assertEquals(3, rect.height(), 0);
	}

	@Test
	public void cCircleContainsPointsUpToItsEdge() {
		CPoint centre = new CPoint();
		centre.Set(1, 1, 0);
		assertTrue(CCircle.IsPointInCircle(centre, 4, 5, 5));
		// (4,6) lies sqrt(9 + 25), about 5.83, from (1,1), which is outside radius 5.
		assertFalse(CCircle.IsPointInCircle(centre, 4, 6, 5));
		assertTrue(CCircle.IsPointInCircle(1, 1, 4, 5, 5));
		// (5,5) lies sqrt(32), about 5.66, from (1,1).
		assertFalse(CCircle.IsPointInCircle(1, 1, 5, 5, 5));
	}

	@Test
	public void upCirclesIntersectAndContainPointsUpToTheirEdges() {
		UPCircle a = new UPCircle();
		a.set(0, 0, 2);
		UPCircle b = new UPCircle();
		b.set(3, 4, 3);
		// The centres are 5 apart, equal to 2 + 3, so the circles touch. Raising b by 0.1
		// separates them.
		assertTrue(UPCircle.isCircleIntersectsCircle(a, b));
		b.set(3, 4.1f, 3);
		assertFalse(UPCircle.isCircleIntersectsCircle(a, b));

		UPPoint point = new UPPoint();
		point.set(3, 4);
		assertTrue(UPCircle.isPointInCircle(point, 0, 0, 5));
		// (3,4) is 5 from (0,0) but about 5.83 from (0,-1).
		assertFalse(UPCircle.isPointInCircle(point, 0, -1, 5));
		assertTrue(UPCircle.IsPointInCircle(3, 4, 0, 0, 5));
		assertFalse(UPCircle.IsPointInCircle(3, 4, 0, -1, 5));
		b.set(0, 0, 5);
		assertTrue(UPCircle.isPointInCircle(point, b));
		b.set(0, -1, 5);
		assertFalse(UPCircle.isPointInCircle(point, b));
	}
}
