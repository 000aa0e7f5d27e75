/*
 * Defines the base of a payment channel whose state is static and shared by every subclass
 * instance. init stores the activity, handler, free flag and CJCMyPay callback, then posts
 * MESSAGE_PAY_INIT. pay records the item index and, unless payment is free, posts MESSAGE_PAY so
 * that doPay runs later from the handler.
 */
package com.norlatro.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public abstract class CJCPay {
	
	/**
	 * 释放具体支付相关的资源
	 */
	public abstract void onDestroy();
	/**
	 * 收到初始化消息时，在handler中进行具体支付的初始化
	 */
	public abstract void handlerInit();
	/**
	 * 具体支付，使用当前的支付项payIndex
	 */
	public abstract void doPay();
	
	/**
	 * 用于发送支付消息的handler
	 */
	protected static Handler handler;
	protected static  Activity activity;
	protected static CJCMyPay myPay;
	private static boolean isPayFree = false;
	public static final int MESSAGE_PAY = 888;
	public static final int MESSAGE_PAY_INIT = 666;
	protected int payIndex;
	
	public static void init(Activity acti, Handler h, boolean isFree, CJCMyPay mP){
		activity = acti;
		handler = h;
		isPayFree = isFree;
		myPay = mP;
		Message msg = new Message();
		msg.what = MESSAGE_PAY_INIT;
		handler.sendMessage(msg);
	}
	
	
	/**
	 * 供主类调用，免费时直接返回支付成功，否则发送支付消息
	 * 
	 * @param id
	 *            选择的商品id
	 */
	public final void pay(int id) {
		System.out.println("CJCPay.pay(" + id + ",);");
		// payIndex is kept on the instance so that doPay and the result callbacks all report the
		// same item.
		this.payIndex = id;
		if (isPayFree)
			myPay.paySuccess(payIndex);
		else {
			Message msg = new Message();
			msg.what = MESSAGE_PAY;
			handler.sendMessage(msg);
		}
	}
}
