package gameengine.jvhe.unifyplatform.ndk;

public final class NDKKey {

	/**
	 * Returns -1 for any key code not listed.
	 */
	public static int getKeyAction(int keyCode) {

		int i = -1;

		switch (keyCode) {
		case 82:
			i = 4194304;
			break;
		case 24:
			i = 2097152;
			break;
		case 25:
			i = 1048576;
			break;
		case 4:
			i = 524288;
			break;
		}

		return i;
	}
}
