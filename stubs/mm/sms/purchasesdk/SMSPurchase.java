package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * STAND-IN for the MM SMS billing SDK, a vendor binary that cannot be had. It sends no SMS and
 * charges nothing: every order answers unpaid, on the caller's thread. Only a test's own call to
 * setPaidForTest makes it answer paid.
 */
public class SMSPurchase {
	public static final int CODE_INIT_OK = 100;
	public static final int CODE_PAID = 1001;
	public static final int CODE_UNPAID = 1201;

	private static SMSPurchase instance;
	private static boolean paid;
	private String appId;
	private int tradeCount;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/** For tests only: whether orders answer paid from now on. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(CODE_INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(CODE_UNPAID, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("TradeID", appId + "-" + (++tradeCount));
		listener.onBillingFinish(CODE_PAID, result);
	}

	public static String getReason(int code) {
		if (code == CODE_PAID) {
			return "paid";
		} else if (code == CODE_UNPAID) {
			return "not paid: the billing stand-in charges nothing";
		}
		return "unknown code " + code;
	}
}
