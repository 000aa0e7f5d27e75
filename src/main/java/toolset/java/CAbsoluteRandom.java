package toolset.java;

import java.util.Random;

/**
 * A shared random source whose nextInt() is never negative.
 */
public class CAbsoluteRandom extends Random {
	private static final long serialVersionUID = 1L;

	public static final CAbsoluteRandom random = new CAbsoluteRandom();

	@Override
	public int nextInt() {
		// The unsigned shift drops the sign bit, giving 0 to Integer.MAX_VALUE; for example -2
		// becomes 2147483647. Only the no-argument nextInt is changed.
		return super.nextInt() >>> 1;
	}
}
