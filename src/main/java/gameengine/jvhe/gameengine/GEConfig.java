/*
 * Holds compile-time engine constants for frame interval values, resource path prefixes and a
 * rendering-buffer switch, read by other classes as static fields.
 */
package gameengine.jvhe.gameengine;

public final class GEConfig
{
	/** 默认FPS值 */
	public final static int NORMAL_FPS = 33;
	/** 提速时的帧率 */
	public final static int FPS_SPEED_UP = 16;

	/** 引擎使用的默认资源路径 */
	public final static String GAME_CLASS_RES_PATH = "/";
	/** 引擎使用的默认UI资源路径 */
	public final static String GAME_CLASS_RES_UI_PATH = "/ui/";

	/** 是否启用卡马克渲染缓冲 */
	public final static boolean IS_CARMACK_BUFFER_ABLE = false;

	private final static int FPS = 30;

}
