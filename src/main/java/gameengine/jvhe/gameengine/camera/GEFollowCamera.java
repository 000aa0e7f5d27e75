/*
 * A camera that, on every update, moves toward a tracked sprite's position minus a fixed offset,
 * or scrolls upward at a fixed speed. The three factories choose the mode: a vertical scroller, a
 * camera following on both axes, or one following only horizontally. Each follow step clamps the
 * target to a range and caps the step at the per-axis speed. lock narrows that range until unlock.
 * The listener receives the per-frame follow deltas, and only when at least one of them is
 * non-zero.
 */
package gameengine.jvhe.gameengine.camera;

import gameengine.jvhe.gameengine.GESprite;

/**
 * 追踪对象的单独相机
 * 可以通过控制摄像机，来移动整个屏幕
 *
 */
public class GEFollowCamera extends GECamera {

	/**
	 * 默认移动速度
	 */
	private static final float DEFAULT_SPEED = 20.0f;

	/**
	 * Largest move per update on each axis. Both start at DEFAULT_SPEED and this class never
	 * changes them.
	 */
	private float horizontalSpeed = DEFAULT_SPEED;
	private float verticalSpeed = DEFAULT_SPEED;
	/**
	 * 移动距离
	 */
	private float cameraMoveDistance;
	/**
	 * 追踪对象
	 */
	private GESprite objective;
	/**
	 * 精灵坐标给予摄像机的偏移量
	 */
	private float horizontalFollowOffset;
	private float verticalFollowOffset;
	/**
	 * 是否水平追踪精灵
	 */
	private boolean isFollowHorizontal;
	/**
	 * 是否垂直追踪精灵
	 */
	private boolean isFollowVertical;
	/**
	 * 是否垂直卷轴
	 */
	private boolean isRollVertical;
	/**
	 * 移动速度
	 */
	private float speed;

	/**
	 * 是否锁住镜头移动
	 */
	private boolean isLock = false;

	/**
	 * These bounds are used only while isLock is set. The horizontal pair is stored with the
	 * follow offset already subtracted, in the same space as the target that update clamps.
	 */
	private float lockHorizontalMinLimit;
	private float lockHorizontalMaxLimit;
	private float lockVerticalMinLimit;
	private float lockVerticalMaxLimit;

	/**
	 * Instances come only from the static factories, which set the mode flags directly.
	 */
	private GEFollowCamera() {
	}

	/**
	 * 创建摄像机
	 * @param speed				速度
	 * @param cameraPosition	摄像机坐标
	 * @return 摄像机
	 */
	public static GEFollowCamera create(float speed, float cameraPosition) {
		// No follow flag is set, so update only subtracts speed from y each frame until y reaches
		// 0. The limits stay 0.
		GEFollowCamera camera = new GEFollowCamera();

		camera.speed = speed;
		camera.setY(cameraPosition);
		camera.isRollVertical = true;

		return camera;
	}

	/**
	 * @param originObjective		追踪对象的精灵
	 * @param horizontalMaxLimit	水平移动的极限范围
	 * @param verticalMaxLimit		垂直移动的极限范围
	 * @param horizontalOffset		精灵坐标给予摄像机的水平方向的偏移量
	 * @param verticalOffset		精灵坐标给予摄像机垂直方向的偏移量
	 * @return 摄像机
	 */
	public static GEFollowCamera create(GESprite originObjective,
										float horizontalMaxLimit, float verticalMaxLimit,
										float horizontalOffset, float verticalOffset) {
		GEFollowCamera camera = new GEFollowCamera();

		// The limits are assigned directly, without init's clamping of negative values.
		camera.limitWidth = horizontalMaxLimit;
		camera.limitHeight = verticalMaxLimit;
		camera.isFollowHorizontal = true;
		camera.isFollowVertical = true;
		camera.objective = originObjective;
		// 设置精灵坐标偏移量
		camera.horizontalFollowOffset = horizontalOffset;
		camera.verticalFollowOffset = verticalOffset;

		return camera;
	}

	/**
	 * 创建一个水平移动的追踪精灵摄像机
	 * @param originObjective 追踪精灵对象
	 * @param horizontalMaxLimit 水平移动范围
	 * @param horizontalOffset 精灵水平方向的偏移
	 * @return 水平追踪精灵摄像机
	 */
	public static GEFollowCamera createHorizontalWatchCamera(GESprite originObjective,
			float horizontalMaxLimit, float horizontalOffset) {
		// Vertical following stays off, so update never changes y, and verticalFollowOffset and
		// limitHeight remain 0.
		GEFollowCamera camera = new GEFollowCamera();

		camera.limitWidth = horizontalMaxLimit;
		camera.isFollowHorizontal = true;
		camera.isFollowVertical = false;
		camera.objective = originObjective;
		// 设置精灵坐标偏移量
		camera.horizontalFollowOffset = horizontalOffset;

		return camera;
	}

	public float getCameraMoveDistance() {
		return this.cameraMoveDistance;
	}

	public float getObjectiveOffsetX() {
		return this.horizontalFollowOffset;
	}

	public float getObjectiveOffsetY() {
		return this.verticalFollowOffset;
	}

	/**
	 * 锁住镜头
	 * @param minX
	 * @param maxX
	 * @param minY
	 * @param maxY
	 */
	public void lock(float minX, float maxX, float minY, float maxY) {
		this.lockHorizontal(minX, maxX);
		this.lockVertical(minY, maxY);
	}

	/**
	 * 锁住垂直方向镜头
	 * @param minY
	 * @param maxY
	 */
	public void lockVertical(float minY, float maxY) {
		// A range outside [0, limitHeight] is rejected silently and leaves any existing lock as it
		// was.
		if (minY < 0 || maxY > this.limitHeight) {
			return;
		}
		// On the first lock, the horizontal bounds copy the unlocked range so a vertical-only lock
		// leaves x free.
		if (!this.isLock) {
			this.lockHorizontalMinLimit = this.cameraMoveDistance;
			this.lockHorizontalMaxLimit = this.limitWidth;
		}
		this.isLock = true;
		this.lockVerticalMinLimit = minY;
		this.lockVerticalMaxLimit = maxY;
	}

	/**
	 * 锁住水平方向上镜头
	 * @param minX
	 * @param maxX
	 */
	public void lockHorizontal(float minX, float maxX) {
		if (minX < 0 || maxX > this.limitWidth) {
			return;
		}
		// On the first lock, the vertical bounds are set to the full range so a horizontal-only
		// lock leaves y free.
		if (!this.isLock) {
			this.lockVerticalMinLimit = 0;
			this.lockVerticalMaxLimit = this.limitHeight;
		}
		this.isLock = true;
		// Sprite-space bounds are moved into camera space. Example: minX 300 with offset 100
		// stores 200.
		this.lockHorizontalMinLimit = minX - this.horizontalFollowOffset;
		this.lockHorizontalMaxLimit = maxX - this.horizontalFollowOffset;
	}

	/**
	 * 解锁镜头
	 */
	public void unlock() {
		this.isLock = false;
		// The locked minimum becomes the unlocked lower bound, so after unlock the camera does not
		// follow back left of where the lock started.
		this.cameraMoveDistance = this.lockHorizontalMinLimit;
	}

	/**
	 * 是否被锁住
	 * 锁住时，镜头将不会前后移动
	 */
	public boolean isLock() {
		return this.isLock;
	}

	@Override
	public void update() {
		// The unlocked range starts as the full limits. Its horizontal minimum is then replaced by
		// cameraMoveDistance.
		float horizontalMinLimit = 0;
		float horizontalMaxLimit = this.limitWidth;
		float verticalMinLimit = 0;
		float verticalMaxLimit = this.limitHeight;
		if (this.isLock){
			horizontalMinLimit = this.lockHorizontalMinLimit;
			horizontalMaxLimit = this.lockHorizontalMaxLimit;
			verticalMinLimit = this.lockVerticalMinLimit;
			verticalMaxLimit = this.lockVerticalMaxLimit;
			// While the camera sits exactly at x 0, the lower bound drops to 0, so the locked
			// minimum does not push the target rightward.
			if (this.getX() == 0) {
				horizontalMinLimit = 0;
			}
		} else {
			// 无锁状态
			horizontalMinLimit = this.cameraMoveDistance;
		}

		float horizontalCameraMoveDistance = 0.0f;
		// Trace: camera x 100, sprite x 400, offset 100 gives target 300 and a difference of 200.
		// That is capped to 20, so x becomes 120 and the reported delta is 20.
		if (this.isFollowHorizontal) {
			/* 水平方向上的镜头追踪修改 */
			// 记录当前坐标
			horizontalCameraMoveDistance = this.getX();
			// 矫正精灵对象坐标
			float horizontalDistance = this.objective.getX() - this.horizontalFollowOffset;
			if (horizontalDistance < horizontalMinLimit) {
				// 超出最小活动范围
				horizontalDistance = horizontalMinLimit;
			} else if (horizontalDistance > horizontalMaxLimit) {
				// 超出最大活动范围
				horizontalDistance = horizontalMaxLimit;
			}
			// 坐标差距
			horizontalDistance = horizontalDistance - this.getX();
			if (horizontalDistance > this.horizontalSpeed) {
				// 单帧移动量超过了预设速度
				horizontalDistance = this.horizontalSpeed;
			} else if (horizontalDistance < -this.horizontalSpeed) {
				// 单帧反向移动量超过了预设速度
				horizontalDistance = -this.horizontalSpeed;
			}
			// 更新水平方向的镜头坐标
			this.setX(this.getX() + horizontalDistance);
			// 计算镜头变化量
			horizontalCameraMoveDistance = this.getX() - horizontalCameraMoveDistance;
		}

		float verticalCameraMoveDistance = 0.0f;
		// The same clamp-then-cap steps as the horizontal pass, using the vertical bounds and
		// speed.
		if (this.isFollowVertical) {
			/* 垂直方向上的镜头追踪修改 */
			verticalCameraMoveDistance = this.getY();
			float verticalDistance = this.objective.getY() - this.verticalFollowOffset;
			if (verticalDistance < verticalMinLimit) {
				verticalDistance = verticalMinLimit;
			} else if (verticalDistance > verticalMaxLimit) {
				verticalDistance = verticalMaxLimit;
			}
			verticalDistance = verticalDistance - this.getY();
			if (verticalDistance > this.verticalSpeed) {
				verticalDistance = this.verticalSpeed;
			} else if (verticalDistance < -this.verticalSpeed) {
				verticalDistance = -this.verticalSpeed;
			}
			this.setY(this.getY() + verticalDistance);
			verticalCameraMoveDistance = this.getY() - verticalCameraMoveDistance;
		}

		// Scrolling runs after vertical following and floors y at 0. Its change is not included in
		// verticalCameraMoveDistance, so the listener does not see it.
		if (this.isRollVertical) {
			// 镜头自动向上滚动
			this.setY(this.getY() - this.speed);
			if (this.getY() <= 0) {
				this.setY(0);
			}
		}

		// The listener is optional and is called only when one of the follow deltas is non-zero.
		if (null != this.cameraListener) {
			if (0.0f != horizontalCameraMoveDistance || 0.0f != verticalCameraMoveDistance) {
				this.cameraListener.moveEvent(horizontalCameraMoveDistance, verticalCameraMoveDistance);
			}
		}
	}
}
