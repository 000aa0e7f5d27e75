/*
 * Rectangle held as one corner point plus a width and height. createByVertex turns any two
 * opposite corners into the corner with the smaller coordinates and non-negative sizes.
 */
package toolset.java.math.geometry.shape;

/**
 * 简单矩形框
 *
 */
public class CRect {
	private CPoint point_;
	private float width_;
	private float height_;
	
	public CRect() {
		// The point must exist before Set, because Set writes into it.
		point_ = new CPoint();
		
		Set(0, 0, 0, 0);
	}
	
	static public CRect createByVertex(int x1, int y1, int x2, int y2) {
		CRect rect = new CRect();
		
		// Corners may come in any order: (5,1) and (2,4) give corner (2,1), width 3 and height 3.
		rect.point_.set_x(Math.min(x1, x2));
		rect.point_.set_y(Math.min(y1, y2));
		rect.width_ = Math.abs(x1 - x2);
		rect.height_ = Math.abs(y1 - y2);
		
		return rect;
	}
	
	public void Set(float x, float y, float width, float height) {
		point_.set_x(x);
		point_.set_y(y);
		width_ = width;
		height_ = height;
	}
	
	public void Set(CRect rect) {
		// Copies values into this rectangle's own point, so later changes to either rectangle
		// leave the other alone.
		Set(rect.x(), rect.y(), rect.width(), rect.height());
	}
	
	public float x() {
		return point_.x();
	}
	
	public float y() {
		return point_.y();
	}
	
	public float width() {
		return width_;
	}
	
	public float height() {
		return height_;
	}

	/** 空实现 */
	static public void GetIntersectsRect(CRect rect,float ax,float ay,float aw,float ah) {
	}
}
