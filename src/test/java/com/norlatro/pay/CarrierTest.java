/*
 * Checks that CJCPayTools.getImsi turns the subscriber id set on Robolectric's telephony shadow
 * into a carrier constant, and that the phone number can decide the carrier over it.
 */
package com.norlatro.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CarrierTest {

	/** The IMSI's network code tells the carrier; a number starting with 147 is China Mobile's. */
	@Test
	public void tellsTheCarrierFromTheImsiOrTheNumber() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ShadowTelephonyManager phone = shadowOf(
				(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		// Each row pairs a subscriber id with its expected carrier: prefixes 46000 and 46002 give
		// China Mobile, 46001 Unicom, 46003 Telecom; a foreign code or a null id gives
		// SDK_UNKNOWN.
		Object[][] cases = { { "460001234567890", CJCPayTools.SDK_CHINA_MOBILE },
				{ "460021234567890", CJCPayTools.SDK_CHINA_MOBILE },
				{ "460011234567890", CJCPayTools.SDK_CHINA_UNICOM },
				{ "460031234567890", CJCPayTools.SDK_CHINA_TELECOM },
				{ "310261234567890", CJCPayTools.SDK_UNKNOWN }, { null, CJCPayTools.SDK_UNKNOWN } };
		for (Object[] c : cases) {
			phone.setSubscriberId((String) c[0]);
			assertEquals("IMSI " + c[0], c[1], CJCPayTools.getImsi(activity));
		}
		// On its own this id gives Unicom, so a China Mobile answer below can only come from the
		// 147 number.
		phone.setSubscriberId("460011234567890");
		phone.setLine1Number("14712345678");
		assertEquals(CJCPayTools.SDK_CHINA_MOBILE, CJCPayTools.getImsi(activity));
	}
}
