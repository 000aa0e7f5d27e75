/*
 * Reusable single-touch event that holds an action code and a copy of up to MAX_TOUCHPOINTS
 * positions, and tests them against rectangles and circles via Geometry2D. set copies coordinates
 * rather than keeping the caller's arrays, so pooled instances can be refilled each frame.
 */
package gameengine.jvhe.unifyplatform.touch;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

public class UPTouchEvent
{
	public final static int UPTOUCH_BEGIN = 0;
	public final static int UPTOUCH_MOVE = 1;
	public final static int UPTOUCH_END = 2;
	public final static int UPTOUCH_NONE = -1;
	public final static int MAX_TOUCHPOINTS = 1;

	private int action;
	private UPPoint[] points = new UPPoint[MAX_TOUCHPOINTS];
	private int pointCount = 0;

	public UPTouchEvent()
	{
		for (int i = 0; i < points.length; i++)
		{
			points[i] = new UPPoint();
		}
		set(UPTOUCH_NONE, null, null, 0);
	}

	/**
	 * UPTOUCH_BEGIN 、 UPTOUCH_MOVE 、 UPTOUCH_END, or UPTOUCH_NONE for an unused event
	 */
	public int getAction()
	{
		return action;
	}

	public int getPointCount()
	{
		return pointCount;
	}

	public void set(int action, UPPoint[] currentPoints, UPPoint[] previousPoints, int count)
	{
		this.action = action;
		// A count of zero or less changes only the action and keeps the previous pointCount and
		// positions; that is how the manager resets an event to UPTOUCH_NONE.
		if (count > 0)
		{
			// Counts above one are clamped, so a count of 3 copies only currentPoints[0];
			// previousPoints is never read.
			pointCount = count <= MAX_TOUCHPOINTS ? count : MAX_TOUCHPOINTS;
			for (int i = 0; i < pointCount; i++)
			{
				points[i].setX(currentPoints[i].getX());
				points[i].setY(currentPoints[i].getY());
			}
		}
	}

	public void setPointCount(int pointCount)
	{
		// Any positive value becomes 1; zero or negative values pass through unchanged.
		this.pointCount = pointCount > 0 ? 1 : pointCount;
	}

	public UPPoint getPointAt(int index)
	{
		// Any index up to pointCount returns the single stored point. For example, with pointCount
		// 1, index 1 still returns points[0] and index 2 returns null.
		return index > pointCount ? null : points[0];
	}

	public boolean check(float x, float y, float w, float h)
	{
		for (int i = 0; i < pointCount; i++)
		{
			if (Geometry2D.isPointInRect(points[i], x, y, w, h))
			{
				return true;
			}
		}
		return false;
	}

	public boolean check(float x, float y, float r)
	{
		for (int i = 0; i < pointCount; i++)
		{
			if (Geometry2D.isPointInCircle(points[i], x, y, r))
			{
				return true;
			}
		}
		return false;
	}
}
