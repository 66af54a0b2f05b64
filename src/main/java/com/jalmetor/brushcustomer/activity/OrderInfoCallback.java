/*
 * Handles the order detail request for OrderInfoActivity by showing a loading dialog while it runs
 * and dismissing it on either outcome. On failure it shows the task's message only if that message
 * is non-empty.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.OrderInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class OrderInfoCallback implements TaskCallback<OrderInfo> {
	final OrderInfoActivity activity;
	
	OrderInfoCallback(OrderInfoActivity orderInfoActivity) {
		this.activity = orderInfoActivity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("正在获取订单信息");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, OrderInfo result) {
		activity.dismissLoading();
		// A null result leaves the earlier orderInfo and screen untouched; otherwise the field is
		// set before showOrderInfo renders the order.
		if (result != null) {
			activity.orderInfo = result;
			activity.showOrderInfo(result);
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
