/*
 * Gathers compile-time debug switches for drawing outlines, tile and module ranges, rocker limits,
 * camera info, road points and shadows, plus a cheat switch; only IS_SHOW_SHADOW is on, and
 * changing any requires recompiling.
 */
package gameengine.jvhe.gameengine;

public final class GEDebug
{
	// 调试选项
	/** 显示框体 */
	public final static boolean IS_SHOW_BOX = false;
	/** 显示可见框 */
	public final static boolean IS_SHOW_VISABLE_BOX = false;

	/** 显示图块范围 */
	public final static boolean IS_SHOW_TILE = false;

	/** 显示场景模块范围 */
	public final static boolean IS_SHOW_MODULE_RECT = false;

	/** 显示摇杆活动范围 */
	public final static boolean IS_SHOW_ROCKER_LIFMIT_RECT = false;

	/** 显摄像头信息 */
	public final static boolean IS_SHOW_CAMERA_INFO = false;

	/** 是否开启作弊功能 */
	public final static boolean IS_CHEAT = false;

	/** 显示路径点 */
	public final static boolean IS_SHOW_ROAD_POINT = false;
	
	/** 显示阴影 */
	public final static boolean IS_SHOW_SHADOW = true;
}
