/*
 * Thin wrappers over android.util.Log that write verbose, info, warning and error messages under
 * one fixed tag.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.util.Log;

/**
 * 调试输出工具
 */
public final class NDKDebugTools {

	// -日志输出标签
	private static final String TAG = "GameEngine";

	public static void logVerbose(String meesage) {
		Log.v(TAG, meesage);
	}

	public static void logInformation(String meesage) {
		Log.i(TAG, meesage);
	}

	public static void logWarn(String meesage) {
		Log.w(TAG, meesage);
	}

	public static void logError(String meesage) {
		Log.e(TAG, meesage);
	}

}
