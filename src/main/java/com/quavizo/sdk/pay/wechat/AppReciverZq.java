/*
 * Receives the WeChat pay result broadcast, which carries out_trade_no, return_code and
 * return_msg, and routes it. When H5WebActivity.sdkCallBack is set, it is cast to PayCallBack and
 * told of success, failure or cancel. On success, the open H5 activity is also finished with
 * result code 36868 and a JSON status string. With no callback set (the buoy path), the order
 * number cached under "BUOY_WXPAY" decides the outcome: a match reloads the H5 page, and anything
 * else finishes it.
 */
package com.quavizo.sdk.pay.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.model.ACache;
import com.quavizo.sdk.ui.H5WebActivity;
import com.quavizo.sdk.utils.logger.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * SDK版微信支付广播
 */
public class AppReciverZq extends BroadcastReceiver {
	private String TAG = "WECHAT_PAY";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.e("AppReciver_zqhy");

		String out_trade_no = intent.getStringExtra("out_trade_no");
		String return_code = intent.getStringExtra("return_code");
		String return_msg = intent.getStringExtra("return_msg");

		String callBackData = "";


		// The presence of a callback chooses between the SDK pay path and the buoy pay path.
		if (H5WebActivity.sdkCallBack != null) {
			if ("SUCCESS".equals(return_code)) {
				Map<String, String> map = new TreeMap<String,String>();
				map.put("state", "1");
				map.put("msg", "ok");
				map.put("data", "");
				// Because the map is a TreeMap, the keys come out sorted, giving
				// {"data":"","msg":"ok","state":"1"}.
				callBackData = map2Json(map);

				((PayCallBack) H5WebActivity.sdkCallBack).onPaySuccess(out_trade_no);

				if (H5WebActivity.activity != null) {
					// 36868 is the result code the H5 activity's caller receives along with
					// "callback_data".
					exitH5Activity(H5WebActivity.activity, callBackData, 36868);
				}
			} else if("FAIL".equals(return_code)){
				Map<String, String> map = new TreeMap<String,String>();
				map.put("state", "-1");
				map.put("msg", "fail");
				map.put("data", "");
				callBackData = map2Json(map);
				((PayCallBack) H5WebActivity.sdkCallBack).onPayFailure(return_msg);
			}
			else if("CANCEL".equals(return_code)){
				Map<String, String> map = new TreeMap<String,String>();
				// Cancel uses state "1099", failure uses "-1" and success uses "1".
				map.put("state", "1099");
				map.put("msg", "cancel");
				map.put("data", "");
				callBackData = map2Json(map);
				((PayCallBack) H5WebActivity.sdkCallBack).onPayCancel();

			}
		}else{
			//Buoy

			String buoy_out_trade_no = ACache.get(H5WebActivity.activity).getAsString("BUOY_WXPAY");
			Log.e("BuoyPay-Wx", "file : buoy_out_trade_no : " + buoy_out_trade_no);

			// On the buoy path only SUCCESS is handled; FAIL and CANCEL do nothing here.
			if ("SUCCESS".equals(return_code)) {
				if ( H5WebActivity.activity != null) {
					Log.e("BuoyPay-Wx", "succeed : out_trade_no : " + out_trade_no);
					// The activity stays open and reloads only when the cached buoy order equals
					// this broadcast's order; an empty or different cached value falls through to
					// finishing it.
					if(!TextUtils.isEmpty(buoy_out_trade_no) && buoy_out_trade_no.equals(out_trade_no)){
						Log.e("BuoyPay-Wx", "succeed : buoy_wx_out_trade_no : " + buoy_out_trade_no);

						H5WebActivity.activity.reload();

						Log.e("BuoyPay-Wx", "succeed : buoy_wx_out_trade_no : " + buoy_out_trade_no);
					}else{
						// callBackData is still "" here, since the buoy path builds no status map.
						exitH5Activity(H5WebActivity.activity,callBackData,36868);

					}
				}
			}
		}
	}

	/**
	 * The result code and an Intent holding "callback_data" are set before finish, so the caller's
	 * onActivityResult receives both.
	 */
	private void exitH5Activity(Activity h5WebActivity, String callBackData,int resultCode) {
		Intent intent = new Intent();
		intent.putExtra("callback_data", callBackData);
		h5WebActivity.setResult(resultCode, intent);
		h5WebActivity.finish();
	}

	/**
	 * Builds a flat JSON object by hand: each entry becomes "key":"value", and then the trailing
	 * comma is cut before the closing brace is added.
	 */
	private String map2Json(Map<String, String> map) {
		String resultJson = "";
		resultJson += "{";
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			String value = map.get(key);
			resultJson += "\"" + key + "\":" + "\"" + value + "\",";
		}
		resultJson = resultJson.substring(0, resultJson.length() - 1);
		resultJson += "}";
		return resultJson;

	}
}
