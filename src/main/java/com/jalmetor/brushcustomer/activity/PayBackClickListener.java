/*
 * Back button on the pay screen: hides the soft keyboard, then finishes PayActivity.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class PayBackClickListener implements View.OnClickListener {
	final PayActivity activity;
	
	PayBackClickListener(PayActivity payActivity) {
		this.activity = payActivity;
	}

	@Override
	public void onClick(View v) {
		AppPreferences.hideKeyboard(activity.context);
		activity.finish();
	}
}
