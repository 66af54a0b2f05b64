/*
 * Handles the back button on the change-password screen: when the custom button callback fires, it
 * hides the soft keyboard with the activity's context and then finishes the activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.Button;

import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ButtonCallback;

/**
 * 点击返回按钮的响应
 * 
 *
 */
class ChangePassButtonListener implements ButtonCallback {
	
	final ChangePassActivity activity;

	ChangePassButtonListener(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(Button btn) {
		AppPreferences.hideKeyboard(activity.context);
		activity.finish();
	}

}
