/*
 * Mutable point with float x, y and z that start at zero; the distance helper uses only x and y
 * and ignores z.
 */
package toolset.java.math.geometry.shape;

public class CPoint {
	private float x_ = 0;
	private float y_ = 0;
	private float z_ = 0;
	
	public void Set(float x, float y, float z) {
		x_ = x;
		y_ = y;
		z_ = z;
	}
	
	public void set_x(float x) {
		x_ = x;
	}

	public void set_y(float y) {
		y_ = y;
	}

	public void set_z(float z) {
		z_ = z;
	}
	
	public float x() {
		return x_;
	}
	
	public float y() {
		return y_;
	}
	
	public float z() {
		return z_;
	}
	
	public static float GetPointDistance(CPoint point1, CPoint point2) {
		// Plane distance: (0,0) to (3,4) gives 5. It is computed in double and narrowed to float.
		return (float) Math.sqrt(Math.pow(point2.x() - point1.x(), 2) + Math.pow(point2.y() - point1.y(), 2));
	}
}
