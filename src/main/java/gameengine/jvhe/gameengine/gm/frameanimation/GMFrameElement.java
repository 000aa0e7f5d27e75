package gameengine.jvhe.gameengine.gm.frameanimation;

import java.io.DataInputStream;

/**
 * One element of a frame: type 0 is a module, type 1 a position. x, y and angle are offsets from
 * the frame origin; each subclass reads its own fields from the animation stream.
 */
public abstract class GMFrameElement {
	/**
	 * x, y and angle are shorts, so offsets stay within -32768 to 32767.
	 */
	protected short type;
	protected short x;
	protected short y;
	protected short angle;
	protected boolean isFlipX;
	protected boolean isFlipY;

	/**
	 * Reads this element's fields from dis, in the order the stream lays them out for its type.
	 */
	public abstract void loadData(DataInputStream dis) throws Exception;

	public short getX() {
		return x;
	}

	public short getY() {
		return y;
	}

	public short getAngle() {
		return angle;
	}
}
