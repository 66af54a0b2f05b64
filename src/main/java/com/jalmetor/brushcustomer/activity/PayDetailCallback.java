/*
 * Loads the store's pricing for PayActivity behind a loading dialog. On success it copies the
 * prices into the activity and renders them; on failure it shows the task's message if that
 * message is non-empty.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.StoreInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PayDetailCallback implements TaskCallback<StoreInfo> {
	final PayActivity activity;
	
	PayDetailCallback(PayActivity payActivity) {
		this.activity = payActivity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("正在获取信息...");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, StoreInfo result) {
		activity.dismissLoading();
		if (result != null) {
			activity.paymentInfo = result;
			// The three prices are copied only when the whole prices chain is present; otherwise
			// showPriceInfo still runs with whatever price, originalPrice and discountPrice
			// already held.
			if (activity.paymentInfo != null
					&& activity.paymentInfo.getPrices() != null
					&& activity.paymentInfo.getPrices().getPriceItem() != null) {
				activity.price = activity.paymentInfo.getPrices().getPriceItem().getPrice();
				activity.originalPrice = activity.paymentInfo.getPrices().getPriceItem().getOriginalPrice();
				activity.discountPrice = activity.paymentInfo.getPrices().getPriceItem().getDiscountPrice();
			}
			activity.showPriceInfo();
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
