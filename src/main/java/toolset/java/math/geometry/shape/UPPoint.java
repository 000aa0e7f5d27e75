/*
 * Holds one mutable float x/y pair; GENode returns its own instance from getPosition, so changing
 * that point moves the node.
 */
package toolset.java.math.geometry.shape;

/**
 * A mutable 2D point in float coordinates.
 */
public class UPPoint {
	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
