package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * STAND-IN for the MM SMS billing SDK's listener (see SMSPurchase).
 */
public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
