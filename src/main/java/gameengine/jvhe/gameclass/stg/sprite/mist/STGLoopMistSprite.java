/*
 * Wraps a looping mist layer in a sprite at depth 5. Each update rolls the layer and then moves
 * the sprite to the game camera's position, and draw hands off to the layer.
 */
package gameengine.jvhe.gameclass.stg.sprite.mist;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPGraphics;

public class STGLoopMistSprite extends GESprite {

	private static final int SPEED = 12 * 2;

	private STGLoopMistLayer mist;

	public STGLoopMistSprite() {
		mist = new STGLoopMistLayer();

		setZ(5.0f);
		enable();
	}

	@Override
	public void update() {
		// Each update rolls the layer by SPEED, which is 24, along its second axis.
		mist.roll(0, SPEED);

		STGGameLayer gameLayer = STGGameScene.getInstance().getGameLayer();
		GECamera camera = gameLayer.getCamera();

		int cameraX = (int) camera.getX();
		int cameraY = (int) camera.getY();

		// The camera position is truncated to int, which keeps the sprite fixed to the visible
		// area as the camera scrolls.
		setPosition(cameraX, cameraY);

	}

	@Override
	public void draw(UPGraphics g) {
		mist.draw(g);
	}

}
