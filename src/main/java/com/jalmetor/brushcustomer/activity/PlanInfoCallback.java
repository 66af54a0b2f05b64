/*
 * Loads plan details for the store screen and shows a loading message while the request runs. On
 * success it keeps the plan along with its store id and pay flag and passes it to bindPlanInfo to
 * fill the views.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.PlanInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 获取套餐详细信息
 */
class PlanInfoCallback implements TaskCallback<PlanInfo> {

	final HomeStoreInfoActivity activity;

	PlanInfoCallback(HomeStoreInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("正在获取信息...");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task,
			PlanInfo planInfo) {

		// isRequested becomes true after any success, even when the plan is null, and false after
		// a failure.
		activity.isRequested = true;

		activity.hideLoading();
		if (planInfo != null) {
			// storeId and isPay are copied before binding, so they are already set when
			// bindPlanInfo runs.
			activity.storeId = planInfo.getStoreId();
			activity.isPay = planInfo.getIsPay();

			activity.planInfo = planInfo;
			activity.bindPlanInfo(planInfo); // 填充信息

		}

	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, int statusCode) {

		activity.isRequested = false;
		activity.hideLoading();
		if (message != null && message.length() > 0) {
			AppPreferences.showMessage(activity.context, message);
		} else if ("请求失败" != null && "请求失败".length() > 0) {
			AppPreferences.showMessage(activity.context,
					"请求失败");
		}

	}
}
