package toolset.java.math;

import java.util.Random;

public class CMathTools {

	/**
	 * 두 값 중 큰 값 반환
	 */
	private static int Max(int a, int b) {

		if (a > b) {
			return a;
		} else {
			return b;
		}
	}

	/**
	 * 크기 평가 함수
	 */
	private static int Min(int a, int b) {

		if (a > b) {
			return b;
		} else {
			return a;
		}
	}

	private static Random random = new Random();

	/**
	 * 랜덤
	 * 
	 * @param is_plus
	 *            true 면 양수, false 면 음,양
	 * @param range
	 *            범위 값
	 * @return Int
	 */
	public static int Random(boolean is_plus, int range) {
		int ret = 0;

		int stepRange = Math.abs(range);
		// Result may be negative; callers must pass range != 0 or the modulo throws
		// ArithmeticException.
		ret = random.nextInt();

		if (is_plus) {
			// Math.abs(Integer.MIN_VALUE) stays negative, so this branch can rarely return a
			// negative value.
			ret = Math.abs(ret) % stepRange;
		} else {
			// ret is made non-negative first, so ret % (2r) lies in [0, 2r) and the result spans
			// [-r, r), e.g. range 10 gives -10..9.
			ret = Math.abs(ret) % (stepRange + stepRange) - stepRange;
		}
		return ret;
	}

	/**
	 * 범위에 있는 값을 추첨
	 * 
	 * @param n1
	 *            범위의 한쪽 끝
	 * @param n2
	 *            범위의 다른 쪽 끝
	 * @return Int
	 */
	public static int Random(int n1, int n2) {
		int ret = n1;

		// Equal ends return n1 directly, which also avoids a modulo by zero.
		if (n1 != n2) {
			int nMax = Max(n1, n2);
			int nMin = Min(n1, n2);
			int nRange = nMax - nMin;

			ret = Math.abs(random.nextInt());
			// Result lies in [nMin, nMax), so the upper end is never returned; e.g. (3, 7) yields
			// 3..6.
			ret = ret % nRange + nMin;
		}

		return ret;
	}

	/**
	 * 두 점을 이은 직선의 방정식, y의 값을 입력하면 x의 값을 구해준다.
	 */
	static public int LineEquationGetXByY(int y, int x1, int y1, int x2, int y2) {
		// Integer division truncates toward zero; y2 == y1 throws ArithmeticException.
		int x = (x2 - x1) * (y - y1) / (y2 - y1) + x1;

		return x;
	}

	/**
	 * 두 점을 이은 직선의 방정식, x의 값을 입력하면 y의 값을 구해준다.
	 */
	static public int LineEquationGetYByX(int x, int x1, int y1, int x2, int y2) {
		// Integer division truncates toward zero; x2 == x1 throws ArithmeticException.
		int y = (y2 - y1) * (x - x1) / (x2 - x1) + y1;

		return y;
	}

	/*
	 * 0~359도, 1도 단위의 sin 값에 256을 곱한 정수 테이블
	 */
	private static int[] iSinTab = { 0, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 48,
			53, 57, 61, 66, 70, 74, 79, 83, 87, 91, 95, 100, 104, 108, 112,
			116, 120, 124, 128, 131, 135, 139, 143, 146, 150, 154, 157, 161,
			164, 167, 171, 174, 177, 181, 184, 187, 190, 193, 196, 198, 201,
			204, 207, 209, 212, 214, 217, 219, 221, 223, 226, 228, 230, 232,
			233, 235, 237, 238, 240, 242, 243, 244, 246, 247, 248, 249, 250,
			251, 252, 252, 253, 254, 254, 255, 255, 255, 255, 255, 256, 255,
			255, 255, 255, 255, 254, 254, 253, 252, 252, 251, 250, 249, 248,
			247, 246, 244, 243, 242, 240, 238, 237, 235, 233, 232, 230, 228,
			226, 223, 221, 219, 217, 214, 212, 209, 207, 204, 201, 198, 196,
			193, 190, 187, 184, 181, 177, 174, 171, 167, 164, 161, 157, 154,
			150, 146, 143, 139, 135, 131, 128, 124, 120, 116, 112, 108, 104,
			100, 95, 91, 87, 83, 79, 74, 70, 66, 61, 57, 53, 48, 44, 40, 35, 31,
			26, 22, 17, 13, 8, 4, -1, -5, -9, -14, -18, -23, -27, -32, -36, -41,
			-45, -49, -54, -58, -62, -67, -71, -75, -80, -84, -88, -92, -96,
			-101, -105, -109, -113, -117, -121, -125, -128, -132, -136, -140,
			-144, -147, -151, -155, -158, -162, -165, -168, -172, -175, -178,
			-182, -185, -188, -191, -194, -197, -199, -202, -205, -208, -210,
			-213, -215, -218, -220, -222, -224, -227, -229, -231, -233, -234,
			-236, -238, -239, -241, -243, -244, -245, -247, -248, -249, -250,
			-251, -252, -253, -253, -254, -255, -255, -256, -256, -256, -256,
			-256, -256, -256, -256, -256, -256, -256, -255, -255, -254, -253,
			-253, -252, -251, -250, -249, -248, -247, -245, -244, -243, -241,
			-239, -238, -236, -234, -233, -231, -229, -227, -224, -222, -220,
			-218, -215, -213, -210, -208, -205, -202, -199, -197, -194, -191,
			-188, -185, -182, -178, -175, -172, -168, -165, -162, -158, -155,
			-151, -147, -144, -140, -136, -132, -129, -125, -121, -117, -113,
			-109, -105, -101, -96, -92, -88, -84, -80, -75, -71, -67, -62, -58,
			-54, -49, -45, -41, -36, -32, -27, -23, -18, -14, -9, -5 };

	/**
	 * Sin
	 * 
	 * @param angle
	 *            각도값
	 * @return 테이블 값
	 */

	public static int Sin(int angle) {
		// Brings negative angles into range, since % on a negative int stays negative; e.g. -30
		// becomes 330.
		while (angle < 0) {
			angle += 360;
		}
		// Result is sin scaled by 256, so callers divide by 256 (or shift by 8) to get real units.
		return iSinTab[angle % 360];
	}

	/**
	 * Cos
	 * 
	 * @param angle
	 *            각도값
	 * @return 테이블 값
	 */

	public static int Cos(int angle) {
		// Cos uses the identity cos(a) = sin(a + 90); e.g. Cos(0) reads index 90, which is 256.
		return Sin(angle + 90);
	}

	/**
	 * 
	 * @param angel
	 *            각도값
	 * @param speed
	 *            속도값
	 * @return sin(각도) * 속도
	 */
	public static int GetSpeedMultiplySin(int angel, int speed) {
		// Result stays scaled by 256, not by 1.
		return Sin(angel) * speed;
	}

	/**
	 * 
	 * @param angel
	 *            각도값
	 * @param speed
	 *            속도값
	 * @return cos(각도) * 속도
	 */
	public static int GetSpeedMultiplyCos(int angel, int speed) {
		return Cos(angel) * speed;
	}
}
