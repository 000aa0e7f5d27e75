package toolset.java;

public final class StringTools {
	/**
	 * 판단 문자열이 비었는지 유무
	 * 
	 * @param str
	 *            판단 문자열
	 * @return 비었으면 true 아니면 false 값 반환
	 */
	public static boolean isEmpty(String str) {
		// Null and zero-length strings both count as empty.
		return str == null || str.length() <= 0;
	}
}
