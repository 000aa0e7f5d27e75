/*
 * Translates the Android menu, volume-up, volume-down and back key codes into UPKey constants; any
 * other code yields -1.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.view.KeyEvent;
import gameengine.jvhe.unifyplatform.key.UPKey;

public final class NDKKey {

	public static int getKeyAction(int keyCode) {

		int i = -1;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			i = UPKey.DK_MENU;
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			i = UPKey.DK_VOLUME_UP;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			i = UPKey.DK_VOLUME_DOWN;
			break;
		case KeyEvent.KEYCODE_BACK:
			i = UPKey.DK_BACK;
			break;
		}

		return i;
	}
}
