package gameengine.jvhe.gameengine.camera;

/**
 * 单独相机控制接口
 *
 */
public interface GECameraListener {
	/**
	 * 每次移动时，需要调用的事件
	 * @param moveX 水平方向移动量
	 * @param moveY 垂直方向移动量
	 */
	public void moveEvent(float moveX, float moveY);
}
