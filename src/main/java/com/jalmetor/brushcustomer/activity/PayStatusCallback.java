/*
 * Creates the order record for PayActivity, then branches to the chosen payment method.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.OrderNumberInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PayStatusCallback implements TaskCallback<OrderNumberInfo> {
	final PayActivity activity;
	
	PayStatusCallback(PayActivity payActivity) {
		this.activity = payActivity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, OrderNumberInfo result) {
		if (result != null) {
			// tradeNo is the id later passed as "orderId" to OrderInfoActivity after a coin or
			// WeChat payment.
			activity.tradeNo = result.getId();
			activity.orderNo = result.getOrderNumber() ;
			// payMethod 0 shows the password dialog, 1 calls refreshPayParams, and any other value
			// closes the dialog and pays with Alipay; only that branch and a null result dismiss
			// the dialog here.
			if (activity.payMethod == 0) {
				activity.showPasswordDialog();
			} else if (activity.payMethod == 1) {
				activity.refreshPayParams() ;
			} else {
				activity.dismissLoading() ;
				activity.payByAlipay() ;
			}
		} else {
			activity.dismissLoading() ;
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable err, String msg,
			int code) {
		activity.dismissLoading();
		if (msg != null && msg.length() > 0) {
			AppPreferences.showMessage(activity.context, msg);
		}
	}
}
