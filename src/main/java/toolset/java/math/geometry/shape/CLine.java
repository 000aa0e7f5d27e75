/*
 * Plane line held as two points, with a mode flag in which only two-point mode is ever set or
 * computed. CreateLineByTwoPointsMode or setToTwoPointsMode must run first, because the points
 * start null and every coordinate method reads them.
 */
package toolset.java.math.geometry.shape;

/**
*
* 平面直线，有y=ax+b，x=a等多种填写模式
*
*/

public class CLine
{
	final static public int LINE_MODE_NORMAL = 0;
	final static public int LINE_MODE_0 = 1;
	final static public int LINE_MODE_1 = 2;
	final static public int LINE_MODE_2 = 3;
	final static public int LINE_MODE_TWO_POINTS = 4;

	private int mode_;
	private CPoint point1_;
	private CPoint point2_;
	
	private void set_mode(int mode) {
		mode_ = mode;
	}
	
	public int get_mode() {
		return mode_;
	}

	/**
	 * Interpolates x linearly from point1 toward point2. With points (0,0) and (4,2), y=1 gives
	 * 4*1/2+0 = 2. If both points share a y, the float division yields infinity or NaN rather than
	 * an exception.
	 */
	public float GetXByY(int y) {
		float x = 0;
		
		// Enabled assertions accept only the two-point mode, the one mode this switch computes.
		assert(mode_ == LINE_MODE_TWO_POINTS) : "Line mode is wrong!";
		
		switch (mode_) {
		case LINE_MODE_TWO_POINTS:
			x = (point2_.x()-point1_.x())*(y-point1_.y())/(point2_.y()-point1_.y()) + point1_.x();
			break;
			
		default:
			break;
		}

		return x;
	}
	
	/**
	 * The same interpolation with the axes swapped. With points (0,0) and (4,2), x=2 gives 2*2/4 =
	 * 1, and a vertical line gives infinity or NaN.
	 */
	public float GetYByX(float x) {
		float y = 0;

		assert(mode_ == LINE_MODE_TWO_POINTS) : "Line mode is wrong!";

		switch (mode_) {
		case LINE_MODE_TWO_POINTS:
			y = (point2_.y()-point1_.y())*(x-point1_.x())/(point2_.x()-point1_.x()) + point1_.y();
			break;

		default:
			break;
		}

		return y;
	}
	
	/*根据某个轴的偏移量计算另外一个轴的新坐标*/
	public float GetXByOffset(float start_x,float offset){
		float ret;
		// Squared length of the segment; d is its length and scales offset into a per-axis step.
		float d_pow = (point1_.x()-point2_.x())*(point1_.x()-point2_.x() )+(point1_.y()-point2_.y())*(point1_.y()-point2_.y());
		float d = (float)Math.sqrt(d_pow);
			 // Moves by the line's x share of offset. With points (0,0) and (3,4), d=5, so offset
			 // 10 adds 3*10/5 = 6. Because of the abs, the direction comes only from the sign of
			 // offset.
			 ret = start_x + Math.abs(point2_.x()-point1_.x())*offset/d;
		return ret;
	}

	public float GetYByOffset(float start_y,float offset){
		float ret;
		float d_pow = (point1_.x()-point2_.x())*(point1_.x()-point2_.x() )+(point1_.y()-point2_.y())*(point1_.y()-point2_.y());
		float d = (float)Math.sqrt(d_pow);
		// The sign is -1 when start_y is above either endpoint's y, and +1 only when it is at or
		// below both.
		if(start_y>point1_.y()){
			ret = -1;
		}else if(start_y>point2_.y()){
			ret = -1;
		}else{
			ret = 1;
		}
		return start_y + Math.abs(point2_.y()-point1_.y())*ret*offset/d;
	}
	
	public static CLine CreateLineByTwoPointsMode(float x1, float y1, float x2, float y2) {
		CLine line = new CLine();
		line.setToTwoPointsMode(x1, y1, x2, y2);

		return line;
	}
	
	/**
	 * Existing point objects are reused, so references returned earlier by point1() or point2()
	 * see the new coordinates.
	 */
	public void setToTwoPointsMode(float x1, float y1, float x2, float y2) {
		if (point1_ == null)
		{
			point1_ = new CPoint();
		}
		
		if (point2_ == null)
		{
			point2_ = new CPoint();
		}

		point1().set_x(x1);
		point1().set_y(y1);
		point2().set_x(x2);
		point2().set_y(y2);

		set_mode(LINE_MODE_TWO_POINTS);
	}

	/**
	 * Returns the stored point itself, so changing it moves the line.
	 */
	public CPoint point1() {
		return point1_;
	}
	
	public CPoint point2() {
		return point2_;
	}
}
