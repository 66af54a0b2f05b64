/*
 * Done-button handler for BasicAddActivity: it finishes the activity first, then asks
 * AppPreferences to hide the soft keyboard using the activity's context.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 点击完成的响应
 * 
 *
 */
class ConfirmClickListener implements View.OnClickListener {
	
	final BasicAddActivity activity;

	ConfirmClickListener(BasicAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		AppPreferences.hideKeyboard(activity.context);
	}

}
