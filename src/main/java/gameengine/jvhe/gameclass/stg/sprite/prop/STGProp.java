/*
 * Base class for collectible props. It holds the animation id, the lifetime (durable) and the
 * speed that subclasses load from their data, and it shifts props against the scene scroll. It
 * also provides screen-edge tests and a pickup sound. Subclasses call this update first and then
 * do their own movement, hero collision and removal. The game layer is taken from the scene
 * singleton when the prop is constructed, so the scene must already have its layer at that point.
 */
package gameengine.jvhe.gameclass.stg.sprite.prop;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import java.util.Random;

/**
 * 游戏中道具类的基类
 * 
 */
public class STGProp extends GESprite {
	protected String animationId;
	protected int durable;
	protected int speed;
	private Random random = new Random();
	/**
	 * Captured once by the field initializer, so this prop keeps the layer that existed when it
	 * was created.
	 */
	protected STGGameLayer gameLayer = STGGameScene.getInstance().getGameLayer();
	private UPSoundManager soundManager = UPSoundManager.getInstance();

	/**
	 * 随机概率
	 * 
	 * @return 随机角度
	 */
	public int radomProbability() {
		// nextInt(360) returns a value from 0 to 359 inclusive.
		int random_ = random.nextInt(360);
		return random_;
	}

	/**
	 * 播放声音
	 */
	protected void playSound() {
		String path = STGData.getInstance().getPopSoundPath();
		int soundId = soundManager.getSoundResId(path);
		soundManager.play(soundId, 1);
	}

	/**
	 * 对屏幕的横向碰撞
	 * 
	 * @return 道具是否出屏幕（true:出来屏幕,false:没出屏幕）
	 */
	public boolean isCollideHorizontalWithScreen() {
		boolean bool = false;
		// 屏幕左右边缘处理
		if (getX() > GEDirector.getInstance().getScreenWidth()) {
			bool = true;
			setX(getX() - 5);
		} else if (getX() < 0) {
			bool = true;
			setX(getX() + 5);
		}
		return bool;
	}

	/**
	 * 对屏幕的纵向碰撞
	 * 
	 * @return 道具是否出屏幕（true:出来屏幕,false:没出屏幕）
	 */
	public boolean isCollideVerticalWithScreen() {
		boolean bool = false;
		// 屏幕上下边缘处理
		if (getY() > gameLayer.getCamera().getY() + GEDirector.getInstance().getScreenHeight()) {
			bool = true;
			setY(getY() - 5);
		} else if (getY() < gameLayer.getCamera().getY()) {
			bool = true;
			setY(getY() + 5);
		}
		return bool;
	}

	/**
	 * 游戏中道具类与主角的碰撞检测
	 */
	public void heroCollide() {
	}

	/**
	 * 游戏中道具类的更新方法
	 */
	public void update() {
		/*-----更新场景运动,道具跟着运动-----*/
		int sceneVerticalMoveSpeed = gameLayer.getSceneVerticalMoveSpeed();
		// The prop is shifted by minus the scroll speed only while camera y is positive; at 0 or
		// below, its y is left alone here.
		if (gameLayer.getCamera().getY() > 0) {
			setY(getY() - sceneVerticalMoveSpeed);
		}
		super.update();
	}
}
