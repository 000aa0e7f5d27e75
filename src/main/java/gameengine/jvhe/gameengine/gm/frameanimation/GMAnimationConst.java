/*
 * Constants shared by the frame-animation classes: id tags, three collision-box types with
 * matching bit flags, and eight transform codes. Two helpers give the transform that results from
 * adding one more vertical or horizontal mirror to a given code.
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

/**
 * 动画常量
 *
 */
public final class GMAnimationConst {
	/**
	 * 静态动画模块标志
	 */
	public static final int STATIC_MODULE_ID_TAG = 0xA;
	/**
	 * 静态动画帧标志
	 */
	public static final int STATIC_FRAME_ID_TAG = 0xB;
	/**
	 * 动作编号标志
	 */
	public static final int ACTION_ID_TAG = 0xC;
	/**
	 * 碰撞体的数量
	 */
	protected static final int BOX_NUM = 3;
	/**
	 * 受击盒子
	 */
	public static final int BOX_TYPE_HURT = 0;
	/**
	 * 攻击盒子
	 */
	public static final int BOX_TYPE_ATTACK = 1;
	/**
	 * 碰撞盒子
	 */
	public static final int BOX_TYPE_COLLIDE = 2;

	/**
	 * Each flag equals 1 shifted left by its box type (1, 2, 4), so flags can be OR-combined into
	 * one mask.
	 */
	public static final int FLAG_HURT_BOX = 1;
	public static final int FLAG_ATTACK_BOX = 2;
	public static final int FLAG_COLLIDE_BOX = 4;

	/**
	 * Transform codes 0 to 7, consumed by the two mirror helpers below.
	 */
	protected static final int TRANS_NONE = 0;
	protected static final int TRANS_MIRROR_ROT180 = 1;
	protected static final int TRANS_MIRROR = 2;
	protected static final int TRANS_ROT180 = 3;
	protected static final int TRANS_MIRROR_ROT270 = 4;
	protected static final int TRANS_ROT90 = 5;
	protected static final int TRANS_ROT270 = 6;
	protected static final int TRANS_MIRROR_ROT90 = 7;

	/**
	 * 垂直镜像，返回当前变换之后的结果
	 * @param trans 变换类型
	 * @return 垂直镜像之后的变换结果
	 */
	protected static int transMirrorVertical(int trans) {
		// The cases swap codes in pairs: NONE with MIRROR_ROT180, MIRROR with ROT180,
		// MIRROR_ROT270 with ROT270, and ROT90 with MIRROR_ROT90. Applying the helper twice gives
		// back the input, and unknown codes pass through unchanged.
		switch (trans) {
			case TRANS_NONE:
				trans = TRANS_MIRROR_ROT180;
				break;
			case TRANS_MIRROR_ROT180:
				trans = TRANS_NONE;
				break;
			case TRANS_MIRROR:
				trans = TRANS_ROT180;
				break;
			case TRANS_ROT180:
				trans = TRANS_MIRROR;
				break;
			case TRANS_MIRROR_ROT270:
				trans = TRANS_ROT270;
				break;
			case TRANS_ROT90:
				trans = TRANS_MIRROR_ROT90;
				break;
			case TRANS_ROT270:
				trans = TRANS_MIRROR_ROT270;
				break;
			case TRANS_MIRROR_ROT90:
				trans = TRANS_ROT90;
				break;
			default:
				break;
		}
		return trans;
	}

	/**
	 * 水平镜像，返回当前变换后的结果
	 * @param trans 变换类型
	 * @return 水平镜像之后的变换结果
	 */
	protected static int transMirrorHorizontal(int trans) {
		// The cases swap codes in pairs: NONE with MIRROR, MIRROR_ROT180 with ROT180,
		// MIRROR_ROT270 with ROT90, and ROT270 with MIRROR_ROT90. Applying the helper twice gives
		// back the input.
		switch (trans) {
			case TRANS_NONE:
				trans = TRANS_MIRROR;
				break;
			case TRANS_MIRROR_ROT180:
				trans = TRANS_ROT180;
				break;
			case TRANS_MIRROR:
				trans = TRANS_NONE;
				break;
			case TRANS_ROT180:
				trans = TRANS_MIRROR_ROT180;
				break;
			case TRANS_MIRROR_ROT270:
				trans = TRANS_ROT90;
				break;
			case TRANS_ROT90:
				trans = TRANS_MIRROR_ROT270;
				break;
			case TRANS_ROT270:
				trans = TRANS_MIRROR_ROT90;
				break;
			case TRANS_MIRROR_ROT90:
				trans = TRANS_ROT270;
				break;
			default:
				break;
		}
		return trans;
	}
}
