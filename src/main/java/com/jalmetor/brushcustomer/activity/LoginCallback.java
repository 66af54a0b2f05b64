/*
 * Handles a login task for LoginActivity: it shows progress while the task runs, saves the
 * returned user to preferences and closes the activity on success, and shows the error message on
 * failure.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.UserInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 登录回调处理类
 */
class LoginCallback implements TaskCallback<UserInfo> {
	
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		
		activity.showProgress("");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, UserInfo result) {
		
		activity.dismissProgress();
		
		// A null result only hides the progress and leaves the activity open.
		if(result != null) {
			
			AppPreferences.setUid(activity.context, result.getUid());
			AppPreferences.setUserName(activity.context, result.getUsername());

			AppPreferences.setLoggedIn(activity.context, true);
			
			// A currentItem of 5 closes the activity with no result; any other value is sent back
			// with result code 98 under the "CurrentItem" extra.
			if(activity.currentItem == 5) {
				
				activity.finish();
			}
			else {
				
				Intent intent = new Intent();
				intent.putExtra("CurrentItem", activity.currentItem);
				activity.setResult(98, intent);
				activity.finish();
			}
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String msg,
			int errorCode) {
		
		activity.dismissProgress();
		
		if(msg != null && msg.length() > 0)
			AppPreferences.showMessage(activity.context, msg);
	}

}
