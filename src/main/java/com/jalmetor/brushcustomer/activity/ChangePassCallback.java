/*
 * Drives the change-password request's UI: a loading indicator is shown when the task starts and
 * is hidden on either outcome. On failure the message from the task is toasted; on success the
 * activity's newPassword is saved to preferences, a success toast is shown and the screen closes.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 修改密码回调
 * 
 *
 */
class ChangePassCallback implements TaskCallback<Void> {
	
	final ChangePassActivity activity;

	ChangePassCallback(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String msg, int code) {
		activity.hideLoading();
		AppPreferences.showToast(activity.context, msg);
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.hideLoading();
		AppPreferences.setPassword(activity.context, activity.newPassword);
		AppPreferences.showToast(activity.context, "修改密码成功！");
		activity.finish();
	}

}
