/*
 * Circle stored as a center point and a radius, with static tests that compare a squared center
 * distance against a squared radius, so no square root is taken.
 */
package toolset.java.math.geometry.shape;

/**
 * 圆类
 */
public class CCircle {
	private CPoint point;//圆点
	private float r;//半径
	
	public CPoint getPoint(){
		return point;
	}
	public float getR(){
		return r;
	}
	
	/** 圆圆是否相交判断 */
	public static boolean isCircleIntersectsCircle(CCircle ac,CCircle bc){
		// The <= makes circles that just touch count as intersecting: centers 5 apart with radii 2
		// and 3 give 25 <= 25.
		return Math.pow(ac.point.x()-bc.point.x(),2)+Math.pow(ac.point.y()-bc.point.y(), 2)<=Math.pow(ac.r+bc.r, 2);
	}
	
	/** 点是否在圆内 */
	public static boolean IsPointInCircle(CPoint point,int x,int y,int r){
		return Math.pow(x-point.x(),2)+Math.pow(y-point.y(), 2)<=Math.pow(r, 2);
	}
	
	/**
	 * The point (x,y) and the center (pointX,pointY) can swap roles, since only their squared
	 * distance is compared with r squared.
	 */
	public static boolean IsPointInCircle(int pointX,int pointY,int x,int y,int r){
		return Math.pow(x-pointX,2)+Math.pow(y-pointY, 2)<=Math.pow(r, 2);
	}
	
	/** 点是否在圆内 */
	public static boolean IsPointInCircle(CPoint point,CCircle circle){
		return Math.pow(circle.point.x()-point.x(),2)+Math.pow(circle.point.y()-point.y(), 2)<=Math.pow(circle.r, 2);
	}
}
