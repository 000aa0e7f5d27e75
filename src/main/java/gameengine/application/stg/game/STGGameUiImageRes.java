/*
 * Lazily created singleton; release drops the instance so the next getInstance builds a fresh one,
 * while load and free do nothing.
 */
package gameengine.application.stg.game;

/**
 * 游戏界面资源
 */
public class STGGameUiImageRes
{
	private static STGGameUiImageRes instance = null;

	public static STGGameUiImageRes getInstance()
	{
		if (instance == null)
		{
			instance = new STGGameUiImageRes();
		}
		return instance;
	}

	public static void release()
	{
		instance = null;
	}

	public void load()
	{
	}

	public void free()
	{

	}
}
