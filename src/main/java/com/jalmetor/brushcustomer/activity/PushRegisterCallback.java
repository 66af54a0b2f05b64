/*
 * Handles the result of push registration for the main tab screen. Failure clears pushRegistered.
 * Success stores the string form of the returned data as the device token, saves it to
 * preferences, and then calls uploadDeviceToken.
 */
package com.jalmetor.brushcustomer.activity;

import com.jalmetor.brushcustomer.util.AppPreferences;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * 推送注册回调
 * 
 *
 */
class PushRegisterCallback implements XGIOperateCallback {
	
	final TabFragMainActivity activity;

	PushRegisterCallback(TabFragMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		activity.pushRegistered = false;
	}

	@Override
	public void onSuccess(Object data, int flag) {
		activity.deviceToken = data.toString();
		AppPreferences.setToken(activity.context, activity.deviceToken);
		activity.uploadDeviceToken();
	}

}
