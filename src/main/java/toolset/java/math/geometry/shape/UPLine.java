/*
 * Plane line held as two points, with a mode flag in which only two-point mode is ever set or
 * computed. CreateLineByTwoPointsMode or SetToTwoPointsMode must run first, because both points
 * start null. The interpolation methods solve one coordinate from the other. The offset methods
 * move a coordinate by a share of an offset along the line, with a direction chosen from where the
 * start lies relative to the endpoints.
 */
package toolset.java.math.geometry.shape;

/**
*
* 平面直线，有y=ax+b，x=a等多种填写模式
*
*/

public class UPLine
{
	final static public int LINE_MODE_NORMAL = 0;
	final static public int LINE_MODE_0 = 1;
	final static public int LINE_MODE_1 = 2;
	final static public int LINE_MODE_2 = 3;
	final static public int LINE_MODE_TWO_POINTS = 4;

	private int mode_;
	private UPPoint point1_ = null;
	private UPPoint point2_ = null;
	
	private void set_mode(int mode) {
		mode_ = mode;
	}
	
	public int get_mode() {
		return mode_;
	}

	public float GetXByY(int y) {
		float x = 0;
		
		// Enabled assertions accept only two-point mode, the only mode computed below; with them
		// off, other modes return 0.
		assert(mode_ == LINE_MODE_TWO_POINTS) : "Line mode is wrong!";
		
		switch (mode_) {
		case LINE_MODE_TWO_POINTS:
			// With points (0,0) and (4,2), y=1 gives 4*1/2+0 = 2. Endpoints with equal y give
			// infinity or NaN from the float division.
			x = (point2_.getX()-point1_.getX())*(y-point1_.getY())/(point2_.getY()-point1_.getY()) + point1_.getX();
			break;
			
		default:
			break;
		}

		return x;
	}
	
	/**
	 * Takes an int x, unlike the float version in CLine.
	 */
	public float GetYByX(int x) {
		float y = 0;

		assert(mode_ == LINE_MODE_TWO_POINTS) : "Line mode is wrong!";

		switch (mode_) {
		case LINE_MODE_TWO_POINTS:
			// With points (0,0) and (4,2), x=2 gives 2*2/4 = 1. A vertical line gives infinity or
			// NaN.
			y = (point2_.getY()-point1_.getY())*(x-point1_.getX())/(point2_.getX()-point1_.getX()) + point1_.getY();
			break;

		default:
			break;
		}

		return y;
	}
	/*根据某个轴的偏移量计算另外一个轴的新坐标*/
	public float GetXByOffset(float start_x, float offset) {
        // d is the segment length, so abs(dx)/d is the fraction of a step along the line that
        // falls on the x axis.
        float ret;
        float d_pow = (point1_.getX() - point2_.getX()) * (point1_.getX() - point2_.getX()) + (point1_.getY() - point2_.getY()) * (point1_.getY() - point2_.getY());
        float d = (float) Math.sqrt(d_pow);
        //根据起始坐标与两端点获取比率符号
        if (start_x > point1_.getX()) {
            ret = -1;
        } else if (start_x > point2_.getX()) {
            ret = -1;
        } else {
            ret = 1;
        }
        // The sign is -1 when start_x exceeds either endpoint's x. With points (0,0) and (3,4) and
        // start_x 5, offset 10 gives 5 - 3*10/5 = -1.
        return start_x + Math.abs(point2_.getX() - point1_.getX()) * ret * offset / d;
    }
	/**
	 * Uses the same sign rule on the y axis: -1 when start_y is above either endpoint's y,
	 * otherwise +1.
	 */
	public float GetYByOffset(float start_y, float offset) {
        float ret;
        float d_pow = (point1_.getX() - point2_.getX()) * (point1_.getX() - point2_.getX()) + (point1_.getY() - point2_.getY()) * (point1_.getY() - point2_.getY());
        float d = (float) Math.sqrt(d_pow);

        if (start_y > point1_.getY()) {
            ret = -1;
        } else if (start_y > point2_.getY()) {
            ret = -1;
        } else {
            ret = 1;
        }
        // With points (0,0) and (3,4), start_y 0 is at or below both endpoints, so offset 10 gives
        // 0 + 4*10/5 = 8.
        return start_y + Math.abs(point2_.getY() - point1_.getY()) * ret * offset / d;
    }
	
	public static UPLine CreateLineByTwoPointsMode(float x1, float y1, float x2, float y2) {
		UPLine line = new UPLine();
		line.SetToTwoPointsMode(x1, y1, x2, y2);

		return line;
	}
	
	/**
	 * Reuses existing point objects, so references returned earlier by point1() or point2() see
	 * the new coordinates.
	 */
	public void SetToTwoPointsMode(float x1, float y1, float x2, float y2) {
		if (point1_ == null)
		{
			point1_ = new UPPoint();
		}
		
		if (point2_ == null)
		{
			point2_ = new UPPoint();
		}

		point1().setX(x1);
		point1().setY(y1);
		point2().setX(x2);
		point2().setY(y2);

		set_mode(LINE_MODE_TWO_POINTS);
	}

	/**
	 * Returns the stored point itself, so changing it moves the line.
	 */
	public UPPoint point1() {
		return point1_;
	}
	
	public UPPoint point2() {
		return point2_;
	}
}
