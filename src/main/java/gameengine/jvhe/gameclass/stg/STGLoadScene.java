/*
 * A loading screen that paints a static background while it drives the loading of a target scene
 * one frame at a time. The constructor records which target to load, initialises Res and fetches
 * the shared game data. internalInit builds the target for state 0, 1 or 3 and wraps it in a
 * GEProgressTask. update advances that task's observer each frame and hands the task's next scene
 * to the director once the reported count reaches 100.
 */
package gameengine.jvhe.gameclass.stg;

import gameengine.application.stg.mainmenu.STGMainMenuScene;
import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.gameengine.load.GEProgressObserver;
import gameengine.jvhe.gameengine.load.GEProgressTask;
import gameengine.jvhe.unifyplatform.UPGraphics;

public class STGLoadScene extends GEScene{
	/**
	 * Only 0, 1 and 3 create a task in internalInit; with any other value loadGameTask stays null
	 * and update would fail.
	 */
	private int loadState = -1;
    private GEProgressTask loadGameTask;
	
    protected int loadBarCount = 0;
    private int loadCount = 0;
    
    private STGGameData gameData;
	public STGLoadScene(int state){
		loadState = state;
		Res.init();

		gameData = STGGameData.getInstance();
		
	}
	

	/* (non-Javadoc)
	 * @see gameengine.jvhe.gameengine.GEScene#internalInit()
	 */
	@Override
	public void internalInit() {
		super.internalInit();
		
		// Reset so that re-initialising this scene starts the count from zero.
		loadBarCount = 0;
		
		switch(loadState)
		{
		case 3://进入登入界面重播
		{
			// States 3 and 0 each build a new main menu scene, differing only in the constructor
			// flag; state 1 reuses the game scene singleton.
			GEProgressObserver scene = new STGMainMenuScene(true);
			loadGameTask = new GEProgressTask(scene, (GEScene)scene);
		}
			break;
		case 0://读取登入界面资源(进入游戏前)
		{
			GEProgressObserver scene = new STGMainMenuScene(false);
			loadGameTask = new GEProgressTask(scene, (GEScene)scene);
		}
			break;
		case 1://读取游戏资源
		{
			GEProgressObserver scene = STGGameScene.getInstance();
			loadGameTask = new GEProgressTask(scene, (GEScene)scene);
		}
			break;
		}	
	}
	
	/* (non-Javadoc)
	 * @see gameengine.jvhe.gameengine.GEScene#draw(gameengine.jvhe.unifyplatform.UPGraphics)
	 */
	@Override
	public void draw(UPGraphics g) {
		// Draws only the static loading background frame at the origin.
		Res.alwaysAnimation.drawStatic(g,AnimationConfig.FRAME_ID_ALWAYS_LOADING_BACK, 0, 0, 0);
	}
	
	/* (non-Javadoc)
	 * @see gameengine.jvhe.gameengine.GEScene#update()
	 */
	@Override
	public void update() {
		// Each call lets the observer do one step of loading with no argument; the switch happens
		// only when the count equals exactly 100.
		loadGameTask.getProgressObserver().updateProgress(null);
		loadCount = loadGameTask.getProgressObserver().getLoadCount();
	     if(loadCount == 100) {
            GEScene scene = loadGameTask.getNextScene();
            GEDirector.getInstance().runWithScene(scene);
         }
	}
	
}
