/*
 * Closes the add screen when its back text is tapped, finishing the activity and then hiding the
 * soft keyboard through the activity's context.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.TextView;

import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.TextViewCallback;

class BasicAddBackListener implements TextViewCallback {
	final BasicAddActivity activity;

	BasicAddBackListener(BasicAddActivity basicAddActivity) {
		activity = basicAddActivity;
	}

	@Override
	public void onTextClick(TextView text) {
		activity.finish();
		AppPreferences.hideKeyboard(activity.context);
	}
}
