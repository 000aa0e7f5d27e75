/*
 * Holds one process-wide manager that forwards calls to whichever CJCPay was set as current. init
 * readies CJCMyPay and the shared CJCPay state. pay delegates to the current channel, and
 * cjcHandleMessage lets the app's own handler pass the two payment message codes back to that
 * channel. setCurrentPay has to run before pay, message handling or onDestroy, because each of
 * them dereferences currentPay.
 */
package com.norlatro.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 充值统一管理类
 * <p>
 * 如果是免费模式
 * <p>
 * 直接pay一下，然后返回充值成功
 * <p>
 * 否则
 * <p>
 * 设置当前的支付对象，然后在主类调用pay方法，具体处理在当前的支付对象中
 * 
 */
public class CJCPayManager {
	private static CJCPayManager instance = null;
	public static CJCPayManager getInstance(){
		if(instance == null){
			instance = new CJCPayManager();
		}
		return instance;
	}
	/**
	 * 充值管理类的初始化方法
	 * 
	 * @param activity
	 * @param handler 处理支付相关消息的handler
	 * @param isPayFree
	 * @param cjcMyPay
	 */
	public void init(Activity activity, Handler handler, boolean isPayFree,
			CJCMyPay cjcMyPay) {
		
		if(activity == null){
			System.out.println("CJCPayManager init error, activity == null");
		}
		if(handler == null){
			System.out.println("CJCPayManager init error, handler == null");
		}
		if(cjcMyPay == null){
			System.out.println("CJCPayManager init error, myPay == null");
		}
		cjcMyPay.cjcInit(activity);
		CJCPay.init(activity, handler, isPayFree, cjcMyPay);
	}

	//设置当前的支付
	private CJCPay currentPay = null;
	public void setCurrentPay(CJCPay pay){
		currentPay = pay;
	}
	
	/**
	 * 供界面调用的充值，最外面
	 * 
	 * @param id
	 */
	public void pay(int id) {
		currentPay.pay(id);
	}
	
	/**
	 * 外部handler回调的时候，需要调用这个方法来处理支付相关的消息
	 * @param msg
	 * @return 是否处理了该消息
	 */
	public boolean cjcHandleMessage(Message msg){
		// Any other what value returns false, so the caller can handle that message itself.
		boolean ret = false;
		if(msg.what == CJCPay.MESSAGE_PAY){
			ret = true;
			currentPay.doPay();
		}else if(msg.what == CJCPay.MESSAGE_PAY_INIT){
			ret = true;
			currentPay.handlerInit();
		}
		return ret;
	}
	
	public void onDestroy(){
		currentPay.onDestroy();
	}
}
