package toolset.java.math;

/**
 * 직교 좌표계 관련
 */
public class RectangularCoordinateSystemToolset {
	/**
	 * @param angle
	 *            y축이 왼쪽 위에서 시작해서 y축이 아래로 감소되는 값을 구해오기 위한 함수
	 */
	static public float getSpeedMultiplySin(float angle, float speed) {
		// Negating the angle flips the sine, turning a y-down screen axis into a y-up one.
		return LeftTopOriginCoordinateSystemToolset.getSpeedMultiplySin(-angle,
				speed);
	}

	static public float getSpeedMultiplyCos(float angle, float speed) {
		// Cosine is even, so negation leaves the result equal to the screen version.
		return LeftTopOriginCoordinateSystemToolset.getSpeedMultiplyCos(-angle,
				speed);
	}
}
