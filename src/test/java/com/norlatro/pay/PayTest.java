/*
 * Drives two real pays through CJCPayManager, whose messages reach a main-looper Handler that
 * passes them back to cjcHandleMessage, and records what PlaneBattlePay reports to this listener.
 */
package com.norlatro.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zxln.fj.PlaneBattlePay;

@RunWith(RobolectricTestRunner.class)
public class PayTest implements GamePayListener {
	/**
	 * Results are kept in arrival order, so one string compare checks both order and content.
	 */
	private final List<String> results = new ArrayList<String>();

	@Override
	public void paySuccessNotify(int gameId) {
		results.add("success " + gameId);
	}

	@Override
	public void payFailNotify(int gameId, int reason) {
		results.add("fail " + gameId + " " + reason);
	}

	@After
	public void unpaid() {
		// The paid flag and the listener are static, so both are reset or they would carry into
		// the next test.
		SMSPurchase.setPaidForTest(false);
		PlaneBattlePay.m_gameListener = null;
	}

	/** The start's billing chain: unpaid fails through PlaneBattlePay, paid succeeds. */
	@Test
	public void payGoesThroughTheChannelToTheGame() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				CJCPayManager.getInstance().cjcHandleMessage(msg);
			}
		};
		CJCPayManager.getInstance().init(activity, handler, false, new PlaneBattlePay());
		// Runs the posted work, including CJCMyPay's posted init(), before any pay is made.
		shadowOf(Looper.getMainLooper()).idle();
		PlaneBattlePay.m_gameListener = this;

		CJCPayManager.getInstance().pay(PlaneBattlePay.INDEX_LIFE);
		// Idling lets the first pay be answered while still unpaid, before the flag flips.
		shadowOf(Looper.getMainLooper()).idle();
		SMSPurchase.setPaidForTest(true);
		CJCPayManager.getInstance().pay(PlaneBattlePay.INDEX_VIP);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[fail 2 " + SMSPurchase.CODE_UNPAID + ", success 8]", results.toString());
	}
}
