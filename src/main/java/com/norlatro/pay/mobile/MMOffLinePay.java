/*
 * Implements a CJCPay channel on top of the SMSPurchase SDK. initMMOffLine registers the app
 * credentials and the fee code table, then starts SDK initialization with this object as the
 * listener. doPay orders the fee code at payIndex. onBillingFinish turns the SDK result code into
 * paySuccess or payFail on the shared CJCMyPay and shows a toast.
 */
package com.norlatro.pay.mobile;

import android.util.Log;
import android.widget.Toast;

import com.norlatro.pay.CJCPay;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * 移动单机计费
 * 
 */
public class MMOffLinePay extends CJCPay implements OnSMSPurchaseListener{

	private String appId;
	private String appKey;
	
	private SMSPurchase purchase;
	private String[]feeCodes;
	public MMOffLinePay() {
		super();
		purchase = SMSPurchase.getInstance();
	}

	/**
	 * Must run after CJCPay.init, because smsInit uses the static activity. fees is indexed by the
	 * pay id, so id 0 orders fees[0].
	 */
	public void initMMOffLine(String appId, String appKey, String[]fees) {
		this.appId = appId;
		this.appKey = appKey;
		feeCodes = fees;
		try {
			purchase.setAppInfo(appId, appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.smsInit(activity, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy() {

	}

	@Override
	public void handlerInit() {
	}
	
	@Override
	public void doPay() {
		try {
			// An id outside feeCodes throws here and the exception is caught, so no billing
			// callback follows for that order.
			purchase.smsOrder(activity, feeCodes[payIndex], this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInitFinish(int code) {
		Toast.makeText(activity, "初始化完成", Toast.LENGTH_LONG).show();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBillingFinish(int code, HashMap arg1) {
		String msg;
		Log.d("MMOffLinePay", "billing finish, status code = " + code);

		msg = "订购结果：";
		// 1001 和 1214 都表示订购成功
		if (code == 1001
				|| code == 1214) {
			msg += "订购成功";
			if (arg1 != null) {
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					msg += ",Paycode:" + paycode;
				}
				String tradeid = (String) arg1.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0) {
					msg += ",tradeid:" + tradeid;
				}
			}
			myPay.paySuccess(payIndex);
			Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
		} else {
			msg += SMSPurchase.getReason(code);
			myPay.payFail(payIndex, code);
			Toast.makeText(activity, "购买失败", Toast.LENGTH_SHORT).show();
		}
		System.out.println(msg);
	}

}
