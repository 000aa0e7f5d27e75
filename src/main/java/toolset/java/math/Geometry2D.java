package toolset.java.math;

import toolset.java.math.geometry.shape.UPPoint;

/**
 * 2D 기하 관련 클래스
 */
public class Geometry2D {
	/**
	 * 점이 사각형 영역안에 있는지 확인
	 */
	public static boolean isPointInRect(final UPPoint point, final float rx,
			final float ry, final float rw, final float rh) {
		// Edges are inclusive: a point exactly on rx + rw or ry + rh counts as inside.
		return !(point.getX() < rx || point.getX() > rx + rw
				|| point.getY() < ry || point.getY() > ry + rh);
	}

	public static boolean isPointInRect(final float x, final float y,
			final float rx, final float ry, final float rw, final float rh) {
		return !(x < rx || x > rx + rw || y < ry || y > ry + rh);
	}

	/**
	 * 점이 원 영역안에 있는지 확인
	 */
	public static boolean isPointInCircle(final float x, final float y,
			final float cx, final float cy, final float cr) {
		// Boundary is inclusive; comparing squared distances avoids a square root.
		return (Math.pow((x - cx), 2.0) + Math.pow((y - cy), 2.0)) <= Math
				.pow(cr, 2.0);
	}

	/**
	 * 점이 원 영역안에 있는지 확인
	 */
	public static boolean isPointInCircle(final UPPoint point, final float cx,
			final float cy, final float cr) {
		return (Math.pow((point.getX() - cx), 2.0) + Math.pow(
				(point.getY() - cy), 2.0)) <= Math.pow(cr, 2.0);
	}

	/**
	 * 원이 원과 교차하는지 확인
	 */
	public static boolean isCircleIntersectsCircle(final float cx1,
			final float cy1, final float cr1, final float cx2,
			final float cy2, final float cr2) {
		// Touching circles (distance equal to cr1 + cr2) count as intersecting.
		return (Math.pow((cx1 - cx2), 2.0) + Math.pow((cy1 - cy2), 2.0)) <= Math
				.pow((cr1 + cr2), 2.0);
	}

	/**
	 * 사각형이 사각형과 교차하는지 확인
	 * 
	 * @param ax
	 *            1번째 사각형의 x
	 * @param ay
	 *            1번째 사각형의 y
	 * @param aw
	 *            1번째 사각형의 width
	 * @param ah
	 *            1번째 사각형의 height
	 * @param bx
	 *            2번째 사각형의 x
	 * @param by
	 *            2번째 사각형의 y
	 * @param bw
	 *            2번째 사각형의 width
	 * @param bh
	 *            2번째 사각형의 height
	 */
	public static boolean isRectIntersectsRect(int ax, int ay, int aw, int ah,
			int bx, int by, int bw, int bh) {
		// Shared edges count as intersecting because every comparison is inclusive.
		return (aw > 0 && ah > 0 && bw > 0 && bh > 0) && // 사각형이 0일 때를
															// 예외처리 하기
				(by + bh >= ay && by <= ay + ah && bx + bw >= ax && bx <= ax + aw);
	}

	/**
	 * 사각형이 사각형과 교차하는지 확인
	 * 
	 * @param ax
	 *            1번째 사각형의 x
	 * @param ay
	 *            1번째 사각형의 y
	 * @param aw
	 *            1번째 사각형의 width
	 * @param ah
	 *            1번째 사각형의 height
	 * @param bx
	 *            2번째 사각형의 x
	 * @param by
	 *            2번째 사각형의 y
	 * @param bw
	 *            2번째 사각형의 width
	 * @param bh
	 *            2번째 사각형의 height
	 */
	public static boolean IsRectIntersectsRect(float ax, float ay, float aw,
			float ah, float bx, float by, float bw, float bh) {
		// Same test as the int version written as negations; edges touching still count.
		return (aw <= 0 || ah <= 0 || bw <= 0 || bh <= 0) == false && // 사각형이
																		// 0일
																		// 때를
																		// 예외처리
																		// 하기
				(by + bh < ay || by > ay + ah || bx + bw < ax || bx > ax + aw) == false;
	}

	/**
	 * 사각형이 원과 교차하는지 확인
	 * 
	 * @param cx
	 *            원의 x
	 * @param cy
	 *            원의 y
	 * @param cr
	 *            원의 반지름
	 * @param rx
	 *            사각형의 x
	 * @param ry
	 *            사각형의 y
	 * @param rw
	 *            사각형의 width
	 * @param rh
	 *            사각형의 height
	 */
	public static boolean isRectIntersectsCircle(int cx, int cy, int cr,
			int rx, int ry, int rw, int rh) {
		boolean bIntersect = false;

		// Corners are tested first, then the center inside the rectangle, then edge overlap along
		// one axis.
		if (Math.pow((rx - cx), 2.0) + Math.pow((ry - cy), 2.0) <= Math.pow(cr,
				2.0)) // 좌상 꼭지점 충돌 체크
		{
			bIntersect = true;
		} else if (Math.pow((rx + rw - cx), 2.0) + Math.pow((ry - cy), 2.0) <= Math
				.pow(cr, 2.0)) // 우상 꼭지점 충돌 체크
		{
			bIntersect = true;
		} else if (Math.pow((rx - cx), 2.0) + Math.pow((ry + rh - cy), 2.0) <= Math
				.pow(cr, 2.0)) // 좌하 꼭지점 충돌 체크
		{
			bIntersect = true;
		} else if (Math.pow((rx + rw - cx), 2.0)
				+ Math.pow((ry + rh - cy), 2.0) <= Math.pow(cr, 2.0)) // 우하
																		// 꼭지점
																		// 충돌
																		// 체크
		{
			bIntersect = true;
		} else if (cx >= rx && cx <= rx + rw && cy >= ry && cy <= ry + rh) { // 원의
																				// 중점이
																				// 사각형
																				// 영역안에
																				// 있을
																				// 경우
			bIntersect = true;
		} else if (cx >= rx && cx <= rx + rw) // 상, 하 충돌
		{
			int cVertexY = 0;
			if (cy > ry + rh) // 상충돌일 경우 원 아래쪽 꼭지점이 사각형 안에 있는지 확인
			{
				cVertexY = Math.max(cy - cr, ry); // 원 아래쪽 꼭지점
			} else // 하충돌일 경우 원 위쪽 꼭지점이 사각형 안에 있는지 확인
			{
				cVertexY = Math.min(cy + cr, ry + rh); // 원 위쪽 꼭지점
			}

			// 원의 꼭지점이 사각형 영역안에 있는 경우 사각형과 충돌하는걸로 판정
			if (cVertexY >= ry && cVertexY <= ry + rh) {
				bIntersect = true;
			} else {
				bIntersect = false;
			}
		} else if (cy >= ry && cy <= ry + rh) // 좌, 우 충돌
		{
			int cVertexX = 0;
			if (cx > rx + rw) // 좌충돌일 경우 원 오른쪽 꼭지점이 사각형 안에 있는지 확인
			{
				cVertexX = Math.max(cx - cr, rx); // 원 오른쪽 꼭지점
			} else // 우충돌일 경우 원 왼쪽 꼭지점이 사각형 안에 있는지 확인
			{
				cVertexX = Math.min(cx + cr, rx + rw); // 원 왼쪽 꼭지점
			}

			// 원의 꼭지점이 사각형 영역안에 있는 경우 사각형과 충돌하는걸로 판정
			if (cVertexX >= rx && cVertexX <= rx + rw) {
				bIntersect = true;
			} else {
				bIntersect = false;
			}
		} else {
			// Center is diagonal to the rectangle and no corner is inside the circle, so there is
			// no hit.
			bIntersect = false;
		}

		return bIntersect;
	}

	public static boolean isHorizontalLimitIntersects(float x1, float w1,
			float x2, float w2) {
		// Exclusive comparisons: spans that only touch end to end do not count, but equal starts
		// always do.
		return ((w1 <= 0 || w2 <= 0) == false) && // 0일 때를 제외
				(x1 == x2 || (x1 < x2 && x2 < x1 + w1)
						|| (x2 < x1 && x1 < x2 + w2));
	}
}
