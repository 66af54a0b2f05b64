/*
 * A plain View click version of the change-password back handler: it hides the soft keyboard using
 * the activity's context, then finishes the activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 点击返回按钮的响应
 * 
 *
 */
class ChangePassClickListener implements View.OnClickListener {
	
	final ChangePassActivity activity;

	ChangePassClickListener(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppPreferences.hideKeyboard(activity.context);
		activity.finish();
	}

}
