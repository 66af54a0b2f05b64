/*
 * Tracks the device-token upload for the main tab screen. tokenUploaded is true only while a
 * request is in flight and is reset on either outcome. pushRegistered becomes true on success and
 * false on failure.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;

/**
 * 上传设备推送的TaskCallback
 * 
 *
 */
class SendTokenCallback implements TaskCallback<Void> {
	
	final TabFragMainActivity activity;

	SendTokenCallback(TabFragMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.tokenUploaded = true;
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String msg, int code) {
		activity.tokenUploaded = false;
		activity.pushRegistered = false;
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.pushRegistered = true;
		activity.tokenUploaded = false;
	}

}
