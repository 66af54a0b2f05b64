/*
 * Handles the request that returns WeChat payment parameters for PayActivity.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.WxPayInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PayOrderCallback implements TaskCallback<WxPayInfo> {
	final PayActivity activity;
	
	PayOrderCallback(PayActivity payActivity) {
		this.activity = payActivity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, WxPayInfo result) {
		// The result is stored before the null check, so a null reply also clears wxPayInfo. A
		// non-null reply starts the WeChat payment without closing the loading dialog here, while
		// a null reply or a failure closes it.
		activity.wxPayInfo = result ;
		if (result != null) {
			activity.startWxPay() ;
		} else {
			activity.dismissLoading() ;
			AppPreferences.showMessage(activity.context, "");
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable err, String msg,
			int code) {
		activity.dismissLoading() ;
		if (msg != null && msg.length() > 0) {
			AppPreferences.showMessage(activity.context, msg);
		}
	}
}
