/*
 * Drives one mist patch through a cycle of waiting and falling. While waiting it counts down a
 * delay; then it is placed one screen height above the camera, and its y grows by SPEED each
 * update. Once it is more than 1000 below the camera's y, it waits again for a new random delay.
 * It always draws the in-game menu mist module from the scene's shared animation.
 */
package gameengine.jvhe.gameclass.stg.sprite.mist;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CAbsoluteRandom;

public class STGMistSprite extends GESprite {

	/**
	 * Each live update adds 28 to y.
	 */
	private static final int SPEED = 12 * 2 + 4;

	private static final int DELAY_BASE = 5 * 30;
	private static final int DELAY_RANDOM = 15000 / 150;

	private static final int UNABLE_VERTICAL_OFFSET = 1000;

	/**
	 * The delay starts at 0, so the first update brings it to -1 and the sprite appears at once.
	 */
	private int delay;
	private boolean isLife = false;

	private STGGameLayer gameLayer;

	private GMAnimation mistAnimation;

	public STGMistSprite() {
		gameLayer = STGGameScene.getInstance().getGameLayer();

		STGGameScene gameScene = STGGameScene.getInstance();
		mistAnimation = gameScene.inGameMenuAnimation;
	}

	@Override
	public void update() {
		if (!isLife) {
			delay--;

			if (delay <= 0) {
				float cameraY = gameLayer.getCamera().getY();
				// Starting at camera y minus the screen height places the patch a full screen
				// before the camera's top edge.
				setY(cameraY - GEDirector.getInstance().getScreenHeight());

				isLife = true;
			}
		} else {
			setY(getY() + SPEED);

			float cameraY = gameLayer.getCamera().getY();

			// Example: with a camera y of 0 and a screen height of 480, the patch starts at -480
			// and climbs 28 per update. It is retired on the first update where its y exceeds
			// 1000, at y 1000 after 53 updates.
			if (getY() - cameraY > UNABLE_VERTICAL_OFFSET) {
				isLife = false;

				delay = CAbsoluteRandom.random.nextInt();
				// nextInt() is never negative, so the remainder lies in 0..99 and the delay in
				// 150..249.
				delay %= DELAY_RANDOM;
				delay += DELAY_BASE;
			}
		}
	}

	@Override
	public void draw(UPGraphics g) {
		mistAnimation.drawStatic(g, AnimationConfig.MODULE_ID_IN_GAME_MENU_MIST, 0, 0, 20);
	}

}
