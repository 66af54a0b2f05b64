/*
 * Reacts to the coin payment task for PayActivity: a loading dialog covers the request, a failure
 * closes it and shows the task's message only if it is non-empty, and success closes it and moves
 * on to the order details.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class BrushCoinPayCallback implements TaskCallback<Void> {
	final PayActivity activity;
	
	BrushCoinPayCallback(PayActivity payActivity) {
		this.activity = payActivity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("正在进行刷刷币支付...");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable err, String msg,
			int code) {
		activity.dismissLoading();
		if (msg != null && msg.length() > 0) {
			AppPreferences.showMessage(activity.context, msg);
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.dismissLoading();
			
			// OrderRefreshReceiver listens for this action, so any open order list reloads its
			// first page.
			Intent i = new Intent("TAG_BROADCAST");
			activity.context.sendBroadcast(i);
			AppPreferences.showMessage(activity.context, "");

			Intent intent = new Intent();
			intent.setClass(activity.context, OrderInfoActivity.class);
			// tradeNo was stored by PayStatusCallback; the pay screen is finished once the details
			// screen has been started.
			intent.putExtra("orderId", activity.tradeNo);
			activity.startActivity(intent);
			activity.finish();

	}
}
