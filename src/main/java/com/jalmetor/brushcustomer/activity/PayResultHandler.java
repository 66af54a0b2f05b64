/*
 * Turns a payment result string in message what 1 into a status and acts on it; every other
 * message code is ignored.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.pay.demo.PayResult;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PayResultHandler extends Handler {
	final PayActivity activity;
	
	PayResultHandler(PayActivity payActivity) {
		this.activity = payActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The string from msg.obj is parsed by PayResult, and getResultStatus supplies the
			// code compared below.
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();

			// "9000": paid, "8000": result still being confirmed
			if (TextUtils.equals(resultStatus, "9000")) {
				// Success broadcasts TAG_BROADCAST, then opens OrderInfoActivity for
				// activity.tradeNo and closes this screen.
				activity.dismissLoading();
				Intent i2 = new Intent("TAG_BROADCAST");
				activity.context.sendBroadcast(i2);
				
				AppPreferences.showMessage(activity.context, "");
				
				Intent intent = new Intent();
				intent.setClass(activity.context, OrderInfoActivity.class);
				intent.putExtra("orderId", activity.tradeNo);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// Any status other than 9000, including null, dismisses loading and finishes; only
				// 8000 gets its own message text.
				activity.dismissLoading();
				if (TextUtils.equals(resultStatus, "8000")) {
					AppPreferences.showMessage(activity.context, "支付结果确认中");
				} else {
					AppPreferences.showMessage(activity.context, "");
				}
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
}
