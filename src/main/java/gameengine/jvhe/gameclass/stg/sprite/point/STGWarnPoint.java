/*
 * Triggers the boss warning the first time the camera view contains the point. That first
 * visibility check plays the warning sound, marks the start of the boss attack for achievements
 * and turns on the layer's warning. Each update then counts ticks, and once the count passes 60 it
 * turns the warning off, zeroes its alpha and disables the sprite. Because the trigger lives in
 * isInVisualField, the visibility check has side effects.
 */
package gameengine.jvhe.gameclass.stg.sprite.point;

import gameengine.jvhe.gameclass.stg.achievement.STGAchievement;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGWarnPointData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import toolset.java.CDebugTools;

public class STGWarnPoint extends GESprite {
	private STGWarnPointData data;

	private int warnDelay;

	private final int WARN_UPDATE_MAX_TIME = 60;

	private boolean isShowInScene = false;
	private boolean isWarnEffectOver = false;

	private UPSoundManager soundManager;
	private STGGameLayer gameLayer;
	private GECamera camera;

	public STGWarnPoint() {
		soundManager = UPSoundManager.getInstance();
		gameLayer = STGGameScene.getInstance().getGameLayer();
		camera = gameLayer.getCamera();
	}

	@Override
	public void setDataId(String dataId) {
		// The single shared warn datum is loaded whatever id is given; the id only reaches the
		// base class.
		data = STGData.getInstance().getWarnPointData();

		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			super.setDataId(dataId);
			String sound = data.getSound();

			// The sound is created at load time so that playSound can look it up by path when the
			// warning fires.
			if (sound != null && !"".equals(sound)) {
				soundManager.createSound(sound);
			}
		}
	}

	private void playSound() {
		String path = STGData.getInstance().getWarnSoundPath();
		int soundId = soundManager.getSoundResId(path);
		soundManager.play(soundId, 1);
	}

	@Override
	public boolean isInVisualField() {
		// Once the effect has finished, the point never counts as visible again.
		if (isWarnEffectOver) {
			return false;
		}

		int w = 0;
		int h = 0;

		if ((getX() + w < camera.getX())
				|| (camera.getX() + GEDirector.getInstance().getScreenWidth() < getX())) {
			return false;
		}

		if ((getY() + h < camera.getY())
				|| (camera.getY() + GEDirector.getInstance().getScreenHeight() < getY())) {
			return false;
		}

		// This branch runs once, on the first visible check, so the sound and the achievement mark
		// fire only one time.
		if (!isShowInScene) {
			playSound();

			STGAchievement achievement = STGAchievement.getInstance();
			achievement.setBeginAtkBoss();

			isShowInScene = true;
			gameLayer.setShowWarn(true);
		}

		return true;
	}

	private void updateWarnTime() {
		warnDelay++;

		// warnDelay starts at 0, so the warning ends on the 61st update after it appeared.
		if (warnDelay > WARN_UPDATE_MAX_TIME) {
			isWarnEffectOver = true;
			gameLayer.setShowWarn(false);
			gameLayer.setWarnEffectAlpha(0);

			unable();
		}
	}

	@Override
	public void update() {
		// Counting starts only after isInVisualField has first found the point in view.
		if (isShowInScene) {
			updateWarnTime();
		}
	}

	@Override
	public void draw(UPGraphics g) {
	}

}
