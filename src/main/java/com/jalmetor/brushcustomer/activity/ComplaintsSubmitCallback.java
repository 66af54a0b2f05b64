/*
 * Reports the progress of a feedback submission back to the complaints screen, reaching the
 * activity through the listener that started the task.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class ComplaintsSubmitCallback implements TaskCallback<Void> {

	final ComplaintsSubmitListener listener;

	ComplaintsSubmitCallback(ComplaintsSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		// A loading dialog covers the screen from the start of the task until either outcome
		// dismisses it.
		this.listener.activity.showLoading("");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable, String err,
			int err_code) {
		this.listener.activity.dismissLoading();
		AppPreferences.showToast(listener.activity.context, err);
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		this.listener.activity.dismissLoading();
		AppPreferences.showToast(listener.activity.context, "投诉监督成功！");
		// Only a successful submission closes the screen; after a failure the user stays on the
		// form with the text intact.
		listener.activity.finish();
	}

}
