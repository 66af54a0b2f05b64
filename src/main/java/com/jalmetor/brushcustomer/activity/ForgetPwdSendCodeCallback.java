/*
 * Handles the request that sends a verification code by text message, showing a loading dialog
 * while the request runs.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class ForgetPwdSendCodeCallback implements TaskCallback<Void> {

	final FogetPwdActivity activity;
	ForgetPwdSendCodeCallback(FogetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String err,
			int code) {
		activity.dismissLoading();
		AppPreferences.showToast(activity.context, err);

		// After a failure, the button is reset according to the phone text: a value that passes
		// the phone check becomes enabled with the normal look, and anything else stays disabled
		// with the pressed look.
		if(activity.phone!=null&&!activity.phone.equals("")&&AppPreferences.isPhoneNumber(activity.phone)){
			activity.getCodeButton.setText("");
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setBackgroundResource(R.drawable.ic_btn_get_identifying_code_normal);
		}else{
			activity.getCodeButton.setText("");
			activity.getCodeButton.setEnabled(false);
			activity.getCodeButton.setBackgroundResource(R.drawable.ic_btn_get_identifying_code_press);
		}
		// Cancelling the countdown and marking it finished lets the user ask again at once instead
		// of waiting for the timer.
		activity.cancelCountDown();
		activity.codeTimerEnabled = true;
		activity.getCodeAllowed = true;
		
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.dismissLoading();
		// On success the countdown keeps running; only the dialog is closed, and a prompt to check
		// text messages is shown.
		activity.getCodeAllowed = true;
		AppPreferences.showToast(activity.context, "获取验证码请求已发送，请查看短信！");
	}

}
