/*
 * Loads plan details for the comment screen only to read the pay flag. It shows a loading message
 * while the request runs and hides the pay view when isPay is "1".
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.PlanInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 获取店铺详细信息
 */
class CommentStoreInfoCallback implements TaskCallback<PlanInfo> {

	final HomeStoreInfoCommentActivity activity;

	CommentStoreInfoCallback(HomeStoreInfoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("正在获取信息...");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task,
			PlanInfo planInfo) {
		activity.hideLoading();
		if (planInfo != null) {
			// A null planInfo leaves isPay and the pay view as they were.
			activity.isPay = planInfo.getIsPay();  // 是否支付

			// Any other value, including null, shows the pay view.
			if(activity.isPay != null && activity.isPay.equals("1")){
				activity.payView.setVisibility(View.GONE);
			} else {
				activity.payView.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, int statusCode) {

		activity.hideLoading();

		// A failure leaves the pay view unchanged and shows the server's message or the fixed
		// fallback.
		if (message != null && message.length() > 0) {
			AppPreferences.showMessage(activity.context, message);
		} else if ("请求失败" != null && "请求失败".length() > 0) {
			AppPreferences.showMessage(activity.context,
					"请求失败");
		}

	}
}
