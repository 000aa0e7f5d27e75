/*
 * Circle with a center point created with the object and a float radius, both filled by set.
 * Static helpers test overlap and containment by comparing squared center distances with squared
 * radii, so no square root is taken, and the boundary counts as inside.
 */
package toolset.java.math.geometry.shape;

/**
 * 圆类
 */
public class UPCircle {
	private UPPoint point = new UPPoint();//圆点
	private float r;//半径
	
	public UPPoint getPoint(){
		return point;
	}
	public float getR(){
		return r;
	}
	
	public float getX() {
		return point.getX();
	}
	
	public float getY() {
		return point.getY();
	}
	
	public void set(float x, float y, float r) {
		// Writes into the existing center object, so a point obtained earlier from getPoint
		// follows the new center.
		point.set(x, y);
		
		this.r = r;
	}
	
	/** 圆圆是否相交判断 */
	public static boolean isCircleIntersectsCircle(UPCircle ac,UPCircle bc){
		// Touching circles count as intersecting: centers 5 apart with radii 2 and 3 give 25 <=
		// 25.
		return Math.pow(ac.point.getX()-bc.point.getX(),2)+Math.pow(ac.point.getY()-bc.point.getY(), 2)<=Math.pow(ac.r+bc.r, 2);
	}
	
	/** 点是否在圆内 */
	public static boolean isPointInCircle(UPPoint point,int x,int y,int r){
		// The point and (x,y) can swap roles; a point 3 across and 4 up from the other is inside
		// when r is 5.
		return Math.pow(x-point.getX(),2)+Math.pow(y-point.getY(), 2)<=Math.pow(r, 2);
	}
	
	public static boolean IsPointInCircle(int pointX,int pointY,int x,int y,int r){
		// An overload that takes bare ints; Math.pow works in double on the int differences.
		return Math.pow(x-pointX,2)+Math.pow(y-pointY, 2)<=Math.pow(r, 2);
	}
	
	/** 点是否在圆内 */
	public static boolean isPointInCircle(UPPoint point,UPCircle circle){
		// Only this circle's radius is used, so a point exactly r away counts as inside.
		return Math.pow(circle.point.getX()-point.getX(),2)+Math.pow(circle.point.getY()-point.getY(), 2)<=Math.pow(circle.r, 2);
	}
}
