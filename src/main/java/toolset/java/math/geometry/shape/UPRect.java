/*
 * Rectangle held as a corner point plus a width and height. The no-argument constructor gives an
 * all-zero rectangle, and the set methods overwrite every field.
 */
package toolset.java.math.geometry.shape;

/**
 * 简单矩形框
 *
 */
public class UPRect {
	private UPPoint point_;
	private float width_;
	private float height_;
	
	public UPRect() {
		// The point must exist before set, because set writes into it.
		point_ = new UPPoint();
		
		set(0, 0, 0, 0);
	}
	
	public void set(float x, float y, float width, float height) {
		point_.setX(x);
		point_.setY(y);
		width_ = width;
		height_ = height;
	}
	
	/**
	 * Copies values into this rectangle's own point, so the two rectangles stay independent
	 * afterwards.
	 */
	public void Set(UPRect rect) {
		set(rect.x(), rect.y(), rect.width(), rect.height());
	}
	
	public float x() {
		return point_.getX();
	}
	
	public float y() {
		return point_.getY();
	}
	
	public float width() {
		return width_;
	}
	
	public float height() {
		return height_;
	}

	/** 空实现 */
	static public void GetIntersectsRect(UPRect rect,float ax,float ay,float aw,float ah) {
	}
}
