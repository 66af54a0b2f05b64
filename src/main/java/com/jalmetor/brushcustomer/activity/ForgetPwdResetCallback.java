/*
 * Reports the outcome of the password reset request to the forgot-password screen.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class ForgetPwdResetCallback implements TaskCallback<Void> {

	final FogetPwdActivity activity;

	ForgetPwdResetCallback(FogetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		// The loading dialog stays up from the start of the task until either callback dismisses
		// it.
		activity.showLoading("");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable, String err,
			int err_code) {
		activity.dismissLoading();
		if (err != null && err.length() > 0)
			AppPreferences.showMessage(activity.context, err);
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.dismissLoading();
		AppPreferences.showMessage(activity.context, "找回密码成功");
		// Success shows a confirmation and closes the screen. Failure keeps the screen open and
		// shows the server message only if it is non-empty.
		activity.finish();
	}

}
