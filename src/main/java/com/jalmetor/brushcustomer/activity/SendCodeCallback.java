/*
 * Updates the change-password screen around the request that sends a verification SMS. Start shows
 * loading; success hides it, keeps sending allowed and tells the user to check their messages.
 * Failure hides loading, toasts the message, cancels the countdown, and sets smsEnabled and
 * sendCodeEnabled back to true. The button is re-enabled with the active image only when the
 * stored phone passes isPhoneNumber; otherwise it is disabled and greyed out.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 验证手机回调
 * 
 *
 */
class SendCodeCallback implements TaskCallback<Void> {
	
	final ChangePassActivity activity;

	SendCodeCallback(ChangePassActivity activity) {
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
		if (activity.phone == null || activity.phone.equals("") || !AppPreferences.isPhoneNumber(activity.phone)) {
			activity.sendCodeButton.setText("");
			activity.sendCodeButton.setEnabled(false);
			activity.sendCodeButton.setBackgroundResource(R.drawable.ico_vcode_disable);
		} else {
			activity.sendCodeButton.setText("");
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setBackgroundResource(R.drawable.ico_vcode);
		}
		activity.cancelCountdown();
		activity.smsEnabled = true;
		activity.sendCodeEnabled = true;
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.hideLoading();
		activity.sendCodeEnabled = true;
		AppPreferences.showToast(activity.context, "获取验证码请求已发送，请查看短信！");
	}

}
