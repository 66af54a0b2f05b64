/*
 * Tracks the feedback request started by QuestionSubmitListener and reaches the activity through
 * that listener's activity field. A loading dialog covers the request. On success it shows a toast
 * and finishes the screen; on failure it closes the dialog and shows the task's message so the
 * user can resubmit.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class QuestionFeedbackCallback implements TaskCallback<Void>{
	
	final QuestionSubmitListener owner;
	
	QuestionFeedbackCallback(QuestionSubmitListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		owner.activity.showLoading("");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		owner.activity.dismissLoading();
		AppPreferences.showToast(owner.activity.context, "\u95ee\u9898\u53cd\u9988\u6210\u529f\uff01");
		owner.activity.finish();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String msg, int code) {
		owner.activity.dismissLoading();
		AppPreferences.showToast(owner.activity.context, msg);		
	}

}
