/*
 * Draws a two-part loading cover that slides apart. Each update moves the top half up by speed
 * pixels and the bottom half down by the same amount. Once y2 passes 600 the game is marked as
 * logged in, and once it passes 1000 the layer disables itself. The start sound is registered at
 * construction, and playSound only plays it.
 */
package gameengine.application.stg;

import gameengine.jvhe.gameclass.stg.STGGameData;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

public class STGLoadingLayer extends GELayer {
	public int y1 = 0;
	public int y2 = 0;
	public int speed = 12;

	public STGLoadingLayer() {
		loadStartSound();

		// 创建时本层设置为不可用
		unable();
	}

	public void update() {
		y1 -= speed;
		y2 += speed;

		// With speed 12, y2 first exceeds 600 on update 51 (612) and exceeds 1000 on update 84
		// (1008). Updates 51 to 83 repeat setLogin, and the 1000 test comes first so that from
		// update 84 on the layer is disabled instead.
		if (y2 > 1000) {
			unable();
		} else if (y2 > 600) {
			STGGameData.getInstance().setLogin(true);
		}
	}

	public void playSound() {

		// I：取得声音ID
		UPSoundManager sm = UPSoundManager.getInstance();
		STGData data = STGData.getInstance();
		int resId = sm.getSoundResId(data.getLoadStartSoundPath());

		// II：播放声音
		sm.play(resId, 1);
	}

	public void draw(UPGraphics g) {
		int h = GEDirector.getInstance().getScreenHeight();
		int mh = Res.alwaysAnimation.getStaticModuleHeight(AnimationConfig.MODULE_ID_ALWAYS_LOADING01);
		// 下半部分随 y2 向下移出，上半部分随 y1 向上移出
		Res.alwaysAnimation.drawStatic(g, AnimationConfig.FRAME_ID_ALWAYS_LOADING_DOWN, 0, h - mh + y2, 0);
		Res.alwaysAnimation.drawStatic(g, AnimationConfig.FRAME_ID_ALWAYS_LOADING_UP, 0, y1, 0);
	}

	/**
	 * 加载开始声音到声音管理器中
	 */
	private void loadStartSound() {
		UPSoundManager sm = UPSoundManager.getInstance();
		STGData data = STGData.getInstance();
		String path = data.getLoadStartSoundPath();
		sm.createSound(path);
	}

}
