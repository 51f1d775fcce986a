/*
 * Starts a separate plugin app's pay activity by explicit component name, passing along the host
 * package, the pay URL, the order number and the screen orientation. handlerMsg takes the result
 * Intent and forwards its three result extras to an activity inside the host app.
 */
package com.quavizo.sdk.pay.wechat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class ZqhyWXpay {

	private static ZqhyWXpay mWXpay;

	// 微信支付插件包名 
	public final static String pakeageName = "com.quavizo.asia.wxplugin";
	private Activity mContext;

	private ZqhyWXpay(Activity context) {
		this.mContext = context;
	}
	

	/**
	 * Each call makes a new instance bound to the given Activity and overwrites mWXpay, so nothing
	 * is reused between calls.
	 */
	public static ZqhyWXpay getWxpay(Activity context) {
		mWXpay = new ZqhyWXpay(context);
		return mWXpay;
	}

	public void Start(String out_trade_no, String wx_url) {
		// out_trade_no 商户订单号
		// wx_url 微信接口返回的URL
		Intent intent = new Intent();
		ComponentName componentName = new ComponentName(pakeageName,
				"com.quavizo.asia.wxplugin.wechatpay.PayActivity");
		intent.setComponent(componentName);
		intent.putExtra("package", mContext.getPackageName());
		intent.putExtra("wx_url", wx_url);
		intent.putExtra("out_trade_no", out_trade_no);
		// This is the Configuration orientation int, for example 2 for landscape.
		intent.putExtra("orientation", mContext.getResources().getConfiguration().orientation);
		// startActivity throws ActivityNotFoundException when the plugin package is not installed.
		mContext.startActivity(intent);
	}

	// 将微信支付结果转发给应用的结果页面
	public void handlerMsg(Intent intent) {
		String out_trade_no = intent.getStringExtra("out_trade_no"); // 商户订单号
		String return_code = intent.getStringExtra("return_code");
		String return_msg = intent.getStringExtra("return_msg");
		Intent mIntent = new Intent();
		// The class name is built from the host package, so "com.example.game" becomes
		// "com.example.game.wxpay.paytendWXEntryActivity".
		String activity = mContext.getPackageName() + ".wxpay.paytendWXEntryActivity";
		mIntent.setClassName(mContext, activity);
		// FLAG_ACTIVITY_NEW_TASK lets the start work even when mContext is not the foreground
		// task.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.putExtra("out_trade_no", out_trade_no);
		mIntent.putExtra("return_code", return_code);
		mIntent.putExtra("return_msg", return_msg);
		mContext.startActivity(mIntent);
	}

}
