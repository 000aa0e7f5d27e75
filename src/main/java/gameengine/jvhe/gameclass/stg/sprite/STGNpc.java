/*
 * Non-player sprite drawn at depth 2 that reports itself visible while it is inside the camera
 * view.
 */
package gameengine.jvhe.gameclass.stg.sprite;

import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.camera.GECamera;

public class STGNpc extends GESprite{
	private static final int VISUAL_FIELD_OFFSET_WIDTH = 10;
	
	
	/**
	 * Taken from the scene singleton when the NPC is built, so the game scene and its layer must
	 * exist first.
	 */
	private STGGameLayer gameLayer = STGGameScene.getInstance().getGameLayer();
	
	public STGNpc(){
		setZ(2.0F);
	}

    @Override
    public void setDataId(String dataId){
    	super.setDataId(dataId);
    }

	@Override
	public boolean isInVisualField() {
		GECamera camera = gameLayer.getCamera();
		// Horizontal bounds are widened by 10 on each side but vertical bounds are not: with
		// camera x 100 and a 240-wide screen, x from 90 to 350 counts as visible.
		return !(getX() < camera.getX() - VISUAL_FIELD_OFFSET_WIDTH||
			camera.getX() + GEDirector.getInstance().getScreenWidth()
				 + VISUAL_FIELD_OFFSET_WIDTH< getX() ||
			getY() < camera.getY() ||
			camera.getY() + GEDirector.getInstance().getScreenHeight() < getY()
			);
	}
	

	@Override
	public void update() {
		super.update();
	}
}
