package gameengine.jvhe.gameengine;

import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.geometry.shape.UPPoint;

/**
 * Base of every scene, layer, sprite and camera. The position is local to the parent; z is the
 * draw-order key and angle is in degrees. A node starts enabled, visible and updatable.
 */
public class GENode {
	protected boolean isEnable = true;
	protected boolean isVisable = true;
	protected boolean isUpdate = true;
	protected float angle;
	/**
	 * Only stored here; nothing in this class sorts by it.
	 */
	private float z;
	/** getPosition() hands out this point itself, so moving it moves the node. */
	private UPPoint position = new UPPoint();

	public float getX() {
		return position.getX();
	}

	public float getY() {
		return position.getY();
	}

	public void setX(float x) {
		position.setX(x);
	}

	public void setY(float y) {
		position.setY(y);
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public UPPoint getPosition() {
		return position;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public float getAngle() {
		return angle;
	}

	/**
	 * Stored as given, with no wrap into 0 to 360.
	 */
	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void enable() {
		isEnable = true;
	}

	/**
	 * Clears only the enable flag; the visible and update flags stay as they are.
	 */
	public void unable() {
		isEnable = false;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setVisable(boolean isVisable) {
		this.isVisable = isVisable;
	}

	public boolean isVisable() {
		return isVisable;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	/** Runs every frame, even while the node is not enabled. */
	public void alwaysUpdate() {
	}

	public void update() {
	}

	public void draw(UPGraphics g) {
	}

	/**
	 * Freeing only disables the node, so it stops counting as enabled but keeps its position and
	 * flags.
	 */
	public void free() {
		unable();
	}
}
