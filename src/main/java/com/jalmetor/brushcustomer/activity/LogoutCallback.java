/*
 * Runs the server side of logout for MineFragment. It shows progress on start, and on failure
 * hides it and toasts the server message. On success it passes control to push unregistration,
 * which UnregisterPushCallback completes.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.tencent.android.tpush.XGPushManager;

class LogoutCallback implements TaskCallback<Void>
{
	final MineFragment owner;

	LogoutCallback(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task)
	{
		owner.showProgress("退出");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String message, int status)
	{
		owner.hideProgress();
		AppPreferences.showToast(owner.context, message);
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result)
	{
		// Progress stays visible here, and UnregisterPushCallback hides it in both of its
		// outcomes.
		XGPushManager.unregisterPush(owner.context, new UnregisterPushCallback(this));
	}
}
