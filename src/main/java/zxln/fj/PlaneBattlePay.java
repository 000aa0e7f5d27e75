/*
 * Sets up the offline MMOffLinePay channel and reports payment outcomes. init() builds the channel
 * with an app id, a key and ten pay codes, then makes it CJCPayManager's current pay. paySuccess
 * and payFail pass the item index to m_gameListener when one is set, then show a toast on the
 * inherited activity.
 */
package zxln.fj;

import android.widget.Toast;

import com.norlatro.pay.CJCMyPay;
import com.norlatro.pay.CJCPayManager;
import com.norlatro.pay.GamePayListener;
import com.norlatro.pay.mobile.MMOffLinePay;

public class PlaneBattlePay extends CJCMyPay {
	
	private static MMOffLinePay mmOffLinePay;
	/**
	 * Ten item indices, 0 to 9, the same count as the pay codes passed in initMMOffLinePay.
	 */
	public static final int INDEX_BUY_GAME = 0; // 充值购买游戏0
	public static final int INDEX_REBORN = 1; // 充钱复活1
	public static final int INDEX_LIFE = 2; // 购买生命2
	public static final int INDEX_BOM = 3; // 购买炸弹 3
	public static final int INDEX_MONEY_2_YUAN =4; // 合2元的金币4
	public static final int INDEX_MONEY_4_YUAN =5; // 合4元的金币5
	public static final int INDEX_MONEY_8_YUAN =6; // 合8元的金币6
	public static final int INDEX_HALF_OFF_LIFE =7;
	public static final int INDEX_VIP =8; // vip 8
	public static final int INDEX_2_OFF_EVERY_DAY =9;
	/**
	 * Static, so every instance shares one listener. While it is null, outcomes only produce the
	 * toast and the console line.
	 */
	public static GamePayListener m_gameListener = null;

	private static void initMMOffLinePay() {
		String[] m_paycode;
		String appid = "YOUR_MM_APP_ID";
		String appkey = "YOUR_MM_APP_KEY";
		m_paycode = new String[] { "YOUR_MM_PAYCODE_01", "YOUR_MM_PAYCODE_02",
				"YOUR_MM_PAYCODE_03", "YOUR_MM_PAYCODE_04", "YOUR_MM_PAYCODE_05",
				"YOUR_MM_PAYCODE_06", "YOUR_MM_PAYCODE_07", "YOUR_MM_PAYCODE_08",
				"YOUR_MM_PAYCODE_09", "YOUR_MM_PAYCODE_10" };
		mmOffLinePay = new MMOffLinePay();
		mmOffLinePay.initMMOffLine(appid, appkey, m_paycode);
	}

	@Override
	public void init() {
		initMMOffLinePay();
		// initMMOffLinePay() must run first, because mmOffLinePay is still null until it has.
		CJCPayManager.getInstance().setCurrentPay(mmOffLinePay);
	}

	@Override
	public void paySuccess(int index) {
		if (m_gameListener != null) {
			m_gameListener.paySuccessNotify(index);
		}
		Toast.makeText(activity, "支付成功", 1000).show();
		System.out.println("成功");
	}

	@Override
	public void payFail(int index, int errorCode) {
		if (m_gameListener != null) {
			m_gameListener.payFailNotify(index, errorCode);
		}
		Toast.makeText(activity, "支付失败", 1000).show();
		System.out.println("失败");
	}

	private native static void nativePaySuccess(int index, int price);

	private native static void nativePayFail(int index, int errorCode, int price);

}
