package toolset.java.math;

import java.util.Random;

import toolset.java.math.geometry.shape.CPoint;

/**
 * 좌상단 원점 좌표계 관련
 */
public final class LeftTopOriginCoordinateSystemToolset {
	private static final double PIO2 = 1.5707963267948966;
	private static final double nan = (0.0 / 0.0);
	private static final double ATAN_P0 = 896.7859740366387;
	private static final double ATAN_P1 = 1780.406316433197;
	private static final double ATAN_P2 = 1153.029351540485;
	private static final double ATAN_P3 = 268.42548195503974;
	private static final double ATAN_P4 = 16.15364129822302;
	private static final double ATAN_Q0 = 896.7859740366387;
	private static final double ATAN_Q1 = 2079.33497444541;
	private static final double ATAN_Q2 = 1666.7838148816338;
	private static final double ATAN_Q3 = 536.2653740312153;
	private static final double ATAN_Q4 = 58.95697050844462;
	private static final double sq2m1 = 0.41421356237309503;

	private static final double sq2p1 = 2.414213562373095;

	private static double mxatan(double arg) {
		double argsq, value;

		argsq = arg * arg;
		// Rational polynomial approximation of atan, valid for small |arg|.
		value = ((((ATAN_P4 * argsq + ATAN_P3) * argsq + ATAN_P2) * argsq + ATAN_P1)
				* argsq + ATAN_P0);
		value = value / (((((argsq + ATAN_Q4) * argsq + ATAN_Q3) * argsq + ATAN_Q2)
				* argsq + ATAN_Q1) * argsq + ATAN_Q0);
		value = value * arg;
		return value;
	}

	private static double msatan(double arg) {
		// Range reduction: splits at tan(pi/8) and tan(3pi/8) so mxatan only sees small arguments.
		if (arg < sq2m1)
			return mxatan(arg);
		else if (arg > sq2p1)
			return PIO2 - mxatan(1 / arg);
		else
			return PIO2 / 2 + mxatan((arg - 1) / (arg + 1));
	}

	public static double atan(double arg) {
		// Odd symmetry: atan(-x) = -atan(x).
		return arg > 0 ? msatan(arg) : -msatan(-arg);
	}

	public static double atan2(double arg1, double arg2) {
		double result;

		// True when arg2 is negligible beside arg1 (including 0), returning plus or minus pi/2 and
		// avoiding division by zero.
		if (arg1 + arg2 == arg1) {
			if (arg1 >= 0) {
				result = PIO2;
			} else {
				result = -PIO2;
			}
		} else {
			result = atan(arg1 / arg2);
			// Shifts the result into the correct quadrant when x is negative, keeping it within
			// [-pi, pi].
			if (arg2 < 0) {
				if (result <= 0) {
					result += 3.1415926535897932384626433832795;
				} else {
					result -= 3.1415926535897932384626433832795;
				}
			}
		}
		return result;
	}

	/**
	 * @param srcX
	 *            source x
	 * @param srcY
	 *            source y
	 * @param dstX
	 *            destination x
	 * @param dstY
	 *            destination y
	 * @return radian값
	 */
	public static float getRadianFromPoints(float srcX, float srcY,
			float dstX, float dstY) {
		// Argument order is (dy, dx), as Math.atan2 requires.
		return (float) Math.atan2(dstY - srcY, dstX - srcX);
	}

	public static float getRad(float px1, float py1, float px2, float py2) {
		// Get length on the building blocks
		float x = px2 - px1;
		float y = py2 - py1;
		// Same source and destination give hypotenuse 0 and a NaN result.
		float hypotenuse = (float) Math.sqrt(Math.pow(x, 2.0)
				+ Math.pow(y, 2.0));

		// calculate angles
		float cosAngle = x / hypotenuse;
		float rad = (float) Math.acos(cosAngle);

		// 아래 지점에 있다면 *-1을 한다.
		if (py2 > py1) {
			// Screen y grows downward, so a lower target gets a negative angle.
			rad = -rad;
		}

		return rad;
	}

	/**
	 * radian 값을 degree 값으로 변경한다.
	 * 
	 * @param angrad
	 *            radian 값.
	 * @return 변경된 degree 값.
	 */
	public static float getDegreeByRadian(final float angrad) {
		// Convert from radians to degrees
		float angle = (float) (angrad * 180.0 / Math.PI);
		// Maps (-180, 0) to (180, 360), so the result lies in [0, 360).
		if (angle < 0) {
			angle += 360;
		}

		return angle;
	}

	static public float getAngle(final CPoint startPoint, final CPoint endPoint) {
		float angle = 0;

		if (endPoint.x() == startPoint.x())// 시작점과 끝점의 x 축 값이 같을 경우 예외처리
		{
			// 끝점의 y 축 값에 따라 수직 방향 각도를 정한다.
			if (endPoint.y() < startPoint.y()) {
				// 3pi/2 for straight up in screen coordinates; pi/2 for straight down.
				angle = 4.7123889803846898576939650749193f;
			} else {
				angle = 1.5707963267948966192313216916398f;
			}
		}
		// 끝점의 x 축 값이 시작점의 x 축 값보다 작으면 atan 결과에 π를 더한다.
		else if (endPoint.x() < startPoint.x()) {
			// Adding pi moves the atan result into the left half-plane.
			angle = (float) (Math.atan((endPoint.y() - startPoint.y())
					/ (endPoint.x() - startPoint.x())) + 3.1415926535897932384626433832795);
		} else {
			angle = (float) Math.atan((endPoint.y() - startPoint.y())
					/ (endPoint.x() - startPoint.x()));
		}

		return angle;
	}

	public static float getSpeedMultiplySin(float angle, float speed) {
		// Input is in degrees, not radians.
		float rad = (float) Math.toRadians(angle);

		return (float) (Math.sin(rad) * speed);
	}

	public static float getSpeedMultiplyCos(float angle, float speed) {
		float rad = (float) Math.toRadians(angle);

		return (float) (Math.cos(rad) * speed);
	}

	public static float cos(float angle) {
		float rad = (float) Math.toRadians(angle);

		return (float) Math.cos(rad);
	}

	public static float sin(float angle) {
		float rad = (float) Math.toRadians(angle);

		return (float) Math.sin(rad);
	}

	private static Random random = new Random();
}
