/*
 * Picks a carrier constant for the device. A line number starting with 147 selects
 * SDK_CHINA_MOBILE directly. Otherwise the prefix of the subscriber ID chooses mobile, unicom or
 * telecom. Both lookups get TelephonyManager from the activity that is passed in.
 */
package com.norlatro.pay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class CJCPayTools {
	public static final int SDK_CHINA_MOBILE = 0;
	public static final int SDK_CHINA_UNICOM = 1;
	public static final int SDK_CHINA_TELECOM = 2;
	public static final int SDK_UNKNOWN = -1;

	public static String getPhoneNumber(Activity activity) {
		String phoneNumber = null;
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		phoneNumber = tm.getLine1Number(); // 获取SIM卡手机号
		return phoneNumber;
	}

	public static int getImsi(Activity activity) {
		// Stays SDK_UNKNOWN (-1) when the number fails the 147 check and the subscriber ID is null
		// or matches none of the listed prefixes.
		int sdk = -1;
		String num = getPhoneNumber(activity);
		boolean willReturn = false;
		if (num != null) {
			if (num.startsWith("147")) {
				willReturn = true;
				sdk = SDK_CHINA_MOBILE;
			}
		}

		if (!willReturn) {
			TelephonyManager telManager = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = null;
			imsi = telManager.getSubscriberId();

			if (imsi != null) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
					sdk = SDK_CHINA_MOBILE;
				} else if (imsi.startsWith("46001")) {
					sdk = SDK_CHINA_UNICOM;
				} else if (imsi.startsWith("46003")) {
					sdk = SDK_CHINA_TELECOM;
				}
			}
		}

		return sdk;
	}
}
