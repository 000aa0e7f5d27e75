/*
 * Shows a centered all-levels-cleared banner for 50 updates, then hands control to the scene's win
 * screen and disables itself.
 */
package gameengine.application.stg.game;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.unifyplatform.UPGraphics;

/**
 * 通关所有关卡
 */
public class STGGameThroughLevelLayer extends GELayer
{
	/**
	 * Counts updates since creation and is never reset, so the handoff happens once per instance.
	 */
	private int time;

	STGGameScene gameScene;

	public STGGameThroughLevelLayer(STGGameScene gameScene)
	{
		this.gameScene = gameScene;
	}

	@Override
	public void update()
	{
		time++;
		if (time >= 50)
		{
			gameScene.goGameWin();
			unable();
		}
	}

	@Override
	public void draw(UPGraphics graphics)
	{
		int screenW = GEDirector.getInstance().getScreenWidth();
		int screenH = GEDirector.getInstance().getScreenHeight();
		int throughW = gameScene.inGameMenuAnimation
				.getStaticWidth(AnimationConfig.MODULE_ID_IN_GAME_MENU_THROUGHLEVEL);
		int throughH = gameScene.inGameMenuAnimation
				.getStaticHeight(AnimationConfig.MODULE_ID_IN_GAME_MENU_THROUGHLEVEL);
		// Centered on screen, e.g. a 480 px wide screen and a 300 px wide banner give x = 90.
		int x = (screenW - throughW) / 2;
		int y = (screenH - throughH) / 2;
		gameScene.inGameMenuAnimation
				.drawStaticModule(
						graphics,
						AnimationConfig.MODULE_ID_IN_GAME_MENU_THROUGHLEVEL,
						x, y, 0);
	}
}
