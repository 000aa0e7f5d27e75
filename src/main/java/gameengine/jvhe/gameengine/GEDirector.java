package gameengine.jvhe.gameengine;

import gameengine.jvhe.unifyplatform.UPDevice;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import toolset.java.math.geometry.shape.UPRect;

/**
 * <p>
 * This class is singleton. Obtain the instance by calling getInstance() and
 * drive it from the application's update and draw loop.
 * </p>
 * <p>
 * Do not add a scene direct to a game instance, the proper way is use
 * runWithScene method, then you can change scene in your game.
 * </p>
 * 
 * <p>如何使用:</p>
 * 1.通过它runWithScene(...)方法设置当前场景<br>
 * 2.在Java视图使用其方法来驱动当前场景<br>
 */
public class GEDirector
{
	public static final int DEVICE_ORIENTATION_PORTRAIT = 0;

	public static final int DEVICE_ORIENTATION_PORTRAIT_UPSIDE_DOWN = 1;

	public static final int DEVICE_ORIENTATION_LAND_SCAPE_RIGHT = 2;

	public static final int DEVICE_ORIENTATION_LAND_SCAPE_LEFT = 3;

	// 最高层场景
	private GEScene topScene;

	// 是否显示FPS
	private boolean isDisplayFPS;

	private int tick;

	// 动画间隔
	private int animationInterval;

	// 加速倍率
	private int speedUpInterval;

	public boolean isNewScene = false;

	// 设别方向
	private int deviceOrientation;

	// 抖动相关参数
	private int shakeRangeHorizontal;

	private int shakeRangeVertical;

	private int shakeTime;

	// 正在运行的场景
	private GEScene runningScene;

	// 单例
	private static GEDirector instance;

	// Constructor
	private GEDirector()
	{
		// init 其他变量
		isDisplayFPS = false;
		animationInterval = 0;
		speedUpInterval = 1;
		deviceOrientation = DEVICE_ORIENTATION_PORTRAIT;

		// top scene is drawn after the running scene, so it is always at the top
		topScene = new GEScene();
		topScene.internalInit();

		// init running scene
		runningScene = null;

	}

	public static GEDirector getInstance()
	{
		if (instance == null)
		{
			instance = new GEDirector();
		}
		return instance;
	}

	public static void release()
	{
		instance = null;
	}

	public GEScene getTopScene()
	{
		return topScene;
	}

	public void releaseTopScene()
	{
		if (topScene != null)
		{
			topScene.free();
			topScene = null;
		}
	}

	/**
	 * <p>
	 * 把不同方向的矩形校正到竖屏状态。
	 * </p>
	 * <p>
	 * 目前支持: Portrait和LAND_SCAPE_RIGHT校正
	 * </p>
	 * @param rect
	 */
	public void ValidRectForOrientation(UPRect rect)
	{
		if (deviceOrientation == DEVICE_ORIENTATION_PORTRAIT)
		{
			// 校正构建数据
			rect.set(rect.x(), getScreenHeight() - (rect.y() + rect.height()), rect.width(), rect.height());
		}
		else if (deviceOrientation == DEVICE_ORIENTATION_LAND_SCAPE_RIGHT)
		{
			// Landscape-right swaps the axes: the width and height exchange and both coordinates
			// are mirrored against the opposite screen dimension.
			rect.set(getScreenHeight() - (rect.y() + rect.height()), getScreenWidth() - (rect.x() + rect.width()),
					rect.height(), rect.width());
		}
	}

	/**
	 * 获取运行中场景
	 * @return Return a GEScene object which running.
	 */
	public GEScene getRunningScene()
	{
		return runningScene;
	}

	public void stopSpeedUp()
	{
		speedUpInterval = 1;
	}

	public void speedUp()
	{
		speedUpInterval++;
	}

	/**
	 * Is FPS displayed?
	 */
	public boolean isDisplayFPS()
	{
		return isDisplayFPS;
	}

	/**
	 * Set whether display FPS.
	 */
	public void setDisplayFPS(boolean isDisplayFPS)
	{
		this.isDisplayFPS = isDisplayFPS;
	}

	public void setAnimationInterval(int interval)
	{
		this.animationInterval = interval;
	}

	public int getAnimationInterval()
	{
		return animationInterval;
	}

	public int getTick()
	{
		return tick;
	}

	public void setTick(int tick)
	{
		this.tick = tick;
	}

	public int getScreenWidth()
	{
		return UPDevice.GetScreenWidth();
	}

	public int getScreenHeight()
	{
		return UPDevice.GetScreenHeight();
	}

	public void shake(int shakeRangeHorizontal, int shakeRangeVertical, int shakeTime)
	{
		this.shakeRangeHorizontal = shakeRangeHorizontal;
		this.shakeRangeVertical = shakeRangeVertical;
		this.shakeTime = shakeTime;
	}

	public void clearShake()
	{
		shakeRangeHorizontal = 0;
		shakeRangeVertical = 0;
		shakeTime = 0;
	}

	/**
	 * Release a running Scene
	 */
	public void releaseRunScene()
	{
		// Throws if there is no running scene; callers must check first.
		runningScene.free();
		runningScene = null;
	}

	/**
	 * <p>
	 * Add a new scene to director object. and call internal init method.
	 * </p>
	 * <p>
	 * The previous running scene is released if it is a different one.
	 * </p>
	 */
	public void runWithScene(GEScene scene)
	{
		synchronized (this)
		{
			clearShake();

			// Re-running the same scene object does not free it, so it survives the reload.
			if (runningScene != null && runningScene != scene)
			{
				// 释放先前的场景
				releaseRunScene();
			}

			runningScene = scene;
			// internalInit only moves a FREE scene to READY, so re-running an already ready scene
			// leaves its state unchanged.
			runningScene.internalInit();

			// for sync
			isNewScene = true;
		}
	}

	/**
	 * <p>
	 * Update scene.
	 * </p>
	 * <p>
	 * If you allowed got a GEScene class, it is a critical method, so do not
	 * change it.
	 * </p>
	 */
	public void update()
	{
		synchronized (this)
		{
			// for sync
			for (int i = 0; i < speedUpInterval; i++)
			{
				// The tick counter wraps to 0 after 9999999, so it never overflows int.
				if (++tick > 9999999)
				{
					tick = 0;
				}
				// A scene switched in during the loop stops the remaining speed-up steps, so the
				// new scene starts with one frame of its own.
				if (isNewScene)
				{
					isNewScene = false;
					break;
				}

				// compute shake position
				if (shakeTime > 0)
				{
					shakeTime--;
					// Flipping the sign each step makes the screen jitter back and forth around
					// the origin.
					shakeRangeHorizontal = -shakeRangeHorizontal;
					shakeRangeVertical = -shakeRangeVertical;
				}

				if (runningScene != null)
				{
					// 先更新当前场景
					runningScene.internalUpdate();
				}

				if (topScene != null)
				{
					// topScene always update
					topScene.internalUpdate();
				}

				// 更新声音
				UPSoundManager.getInstance().update();

			}

		}
	}

	/**
	 * <p>
	 * Draw scene.
	 * </p>
	 * <p>
	 * If you allowed got a GEScene class, it is a critical method, so do not
	 * change it.
	 * </p>
	 */
	public void draw(UPGraphics g)
	{
		synchronized (this)
		{
			// 必须先恢复到非变换状态, 以免接下后来的push/pop等变换产生错乱。
			g.fullScreenClip();

			g.push();

			// 抖屏
			if (shakeTime > 0)
			{
				g.translate2D(shakeRangeHorizontal, shakeRangeVertical);
			}

			// 绘制当前场景
			if (runningScene != null && runningScene.isVisable())
			{
				runningScene.internalDraw(g);
			}

			// menu
			if (topScene != null && topScene.isVisable())
			{
				topScene.internalDraw(g);
			}

			g.pop();

		}
	}

	public void hideNotify()
	{
		if (runningScene != null)
		{
			runningScene.hideNotify();
		}

		if (topScene != null)
		{
			topScene.hideNotify();
		}
	}

	public void showNotify()
	{
		if (runningScene != null)
		{
			runningScene.showNotify();
		}
		if (topScene != null)
		{
			topScene.showNotify();
		}

	}

	/**
	 * 设置设备方向，用以校正不同方向时的矩形。
	 * @param orientation
	 */
	public void setDeviceOrientation(int orientation)
	{
		this.deviceOrientation = orientation;
	}

}
