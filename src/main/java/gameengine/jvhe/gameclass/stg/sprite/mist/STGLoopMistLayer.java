/*
 * Draws the scene's in-game menu mist image as a looping layer that covers the screen. The
 * constructor passes the image size and the screen size to the inherited init, and elementDraw
 * supplies the single image that the base layer repeats.
 */
package gameengine.jvhe.gameclass.stg.sprite.mist;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELoopLayer;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.unifyplatform.UPGraphics;

public class STGLoopMistLayer extends GELoopLayer {
	private GMAnimation mistAnimation;

	public STGLoopMistLayer() {
		STGGameScene gameScene = STGGameScene.getInstance();
		// The animation is taken from the scene singleton, so the scene must have loaded
		// inGameMenuAnimation before this constructor runs.
		mistAnimation = gameScene.inGameMenuAnimation;

		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();

		// The image size read here is what init uses for the looped element, so it must match the
		// module that elementDraw draws.
		int imgW = mistAnimation.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_MIST);
		int imgH = mistAnimation.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_MIST);

		init(0.0F, 0.0F, imgW, imgH, screenW, screenH, false, true);
	}

	@Override
	public void elementDraw(UPGraphics g) {
		mistAnimation.drawStatic(g, AnimationConfig.MODULE_ID_IN_GAME_MENU_MIST, 0, 0, 20);
	}
}
