/*
 * Sets the game layer's vertical scroll speed to the speed from its data on every update while the
 * camera view contains the point. Without a successful setDataId the speed stays 0.
 */
package gameengine.jvhe.gameclass.stg.sprite.point;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.sprite.points.STGTriggerPointData;
import gameengine.jvhe.gameclass.stg.game.STGGameLayer;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.camera.GECamera;

import toolset.java.CDebugTools;

public class STGTriggerPoint extends GESprite {
	private STGTriggerPointData data;
	private STGGameLayer gameLayer;
	private GECamera camera;

	private int speed;

	public STGTriggerPoint() {
		gameLayer = STGGameScene.getInstance().getGameLayer();
		camera = gameLayer.getCamera();
	}

	@Override
	public void setDataId(String id) {
		data = STGData.getInstance().getTriggerPointData(id);

		if (data == null) {
			CDebugTools.println("no exit data of this id");
		} else {
			super.setDataId(id);

			this.speed = data.getSpeed();
		}
	}

	@Override
	public boolean isInVisualField() {

		// The point has zero size, and the strict comparisons count a point lying exactly on the
		// view edge as inside.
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

		return true;
	}

	@Override
	public void update() {
		if (isInVisualField()) {
			// The speed is reapplied every visible update and is never reset here, so it stays in
			// force after the point leaves the view.
			gameLayer.setSceneVerticalMoveSpeed(speed);
		}
	}

}
