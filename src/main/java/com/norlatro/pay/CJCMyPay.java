package com.norlatro.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The game's side of payment: it sets up the channels in init() and hears each result.
 */
public abstract class CJCMyPay {
	protected Activity activity;

	/**
	 * Keeps the activity and posts init() to the main looper, so that it runs after CJCPay.init
	 * has set the channels' activity and before the MESSAGE_PAY_INIT that CJCPay.init posts.
	 */
	void cjcInit(Activity activity) {
		// Assigned before init() is posted, so init() always finds the activity set.
		this.activity = activity;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				init();
			}
		});
	}

	/**
	 * Runs on the main thread, posted there by cjcInit.
	 */
	public abstract void init();

	public abstract void paySuccess(int index);

	public abstract void payFail(int index, int errorCode);
}
