/*
 * A scrolling camera node whose x and y mark the top-left corner of the visible screen area. init
 * sets how far that corner may travel, move shifts it and clamps it to the range [0, limit] on
 * each axis, and isInVisualField tests points against a screen-sized rectangle taken from
 * GEDirector. The listener is only stored and returned here, and update does nothing, so this
 * camera moves only through move.
 */
package gameengine.jvhe.gameengine.camera;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GENode;

/**
 * 摄像机
 * 可以通过控制摄像机，来移动整个屏幕
 */
public class GECamera extends GENode {
	/**
	 * Largest x the camera's left edge may reach, so the scrollable content is this plus the
	 * screen width wide.
	 */
	protected float limitWidth;
	protected float limitHeight;
	/**
	 * 摄像机的动作监听器，用于获取摄像机主要参数改变数据，它会在每次帧刷新时被调用
	 * 当然如果无需监听的话，可以不用赋值
	 */
	protected GECameraListener cameraListener;

	/**
	 * 初始化摄像机
	 * @param limitWidth		移动的极限宽度
	 * @param limitHeight		移动的极限高度
	 */
	public void init(float limitWidth, float limitHeight) {
		// Negative limits become 0, so move always has a non-empty range [0, limit] to clamp into.
		this.limitWidth = limitWidth < 0 ? 0 : limitWidth;
		this.limitHeight = limitHeight < 0 ? 0 : limitHeight;
	}

	public float getRightLimit() {
		// Example: limitWidth 200 on a 480-wide screen gives a right limit of 680.
		return limitWidth + GEDirector.getInstance().getScreenWidth();
	}

	public float getDownLimit() {
		return limitHeight + GEDirector.getInstance().getScreenHeight();
	}

	public GECameraListener getCameraListener() {
		return cameraListener;
	}

	/**
	 * 坐标指定的精灵，是否在镜头范围内
	 */
	public boolean isInVisualField(float spriteX, float spriteY) {
		// The bounds are inclusive. With camera x 100 and screen width 480, any x from 100 to 580
		// passes, and y is checked the same way.
		if (spriteX < getX()
				|| getX() + GEDirector.getInstance().getScreenWidth() < spriteX) {
			return false;
		}
		if (spriteY < getY()
				|| getY() + GEDirector.getInstance().getScreenHeight() < spriteY) {
			return false;
		}
		return true;
	}

	/**
	 * 动作监听器，用于获取摄像机主要参数改变数据，它会在每次帧刷新时被调用
	 * 当然如果无需监听的话，可以不用赋值
	 * @param cameraListener 监听器
	 */
	public void setCameraListener(GECameraListener cameraListener) {
		this.cameraListener = cameraListener;
	}

	/**
	 * 移动摄像机
	 * @param dx 水平方向移动量
	 * @param dy 垂直方向移动量
	 */
	public void move(float dx, float dy) {
		// 更新坐标
		this.setX(this.getX() + dx);
		// Example: x 190, dx 30 and limitWidth 200 give 220, which is clamped back to 200.
		if (this.getX() < 0) {
			this.setX(0);
		} else if (this.getX() > this.limitWidth) {
			this.setX(this.limitWidth);
		}
		this.setY(this.getY() + dy);
		if (this.getY() < 0) {
			this.setY(0);
		} else if (this.getY() > this.limitHeight) {
			this.setY(this.limitHeight);
		}
	}

	@Override
	public void update() {
	}
}
