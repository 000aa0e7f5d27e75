/*
 * Broadcast receiver that asks the game director to show a notification, but only while an
 * NDKActivity instance exists and reports it is resuming.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gameengine.jvhe.gameengine.GEDirector;

import zxln.fj.NDKActivity;

public class NDKUnlockReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NDKActivity activity = NDKActivity.getInstance();
		if (activity != null && activity.isResumeBack()) {
			GEDirector.getInstance().showNotify();
		}
	}
}
