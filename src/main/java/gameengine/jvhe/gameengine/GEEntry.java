package gameengine.jvhe.gameengine;

import gameengine.application.stg.mainmenu.LogoScene;
import gameengine.jvhe.gameclass.MainWindow;
import gameengine.jvhe.unifyplatform.UPDevice;

/**
 * <p>This is a tool class,
 * which is designed to give a static gameEngineEntry method to access.</p>
 */
public final class GEEntry
{
	/** STG类型入口 */
	public final static int TYPE_STG = 0;

	/**
	 * 引擎入口
	 */
	public static void gameEngineEntry()
	{
		
		UPDevice.setAlwaysLight(true);
		
		// -init director
		GEDirector.getInstance().setDisplayFPS(false);

		GEDirector.getInstance().setAnimationInterval(GEConfig.NORMAL_FPS);

		// TYPE_STG is the constant 0, so this branch always runs.
		if (TYPE_STG == 0)
		{
			// 设置屏幕大小
			UPDevice.setScreenSize(480, 800);

			// 进入Logo场景
			GEDirector.getInstance().runWithScene(new LogoScene());
		}
	}

	public static void release()
	{
		// The instance is fetched before the static exit, so one exists when exit runs.
		MainWindow.getInstance();
		MainWindow.exit();
	}

}
