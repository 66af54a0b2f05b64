/*
 * Hides the soft keyboard and then finishes the complaints screen when the view it is bound to is
 * clicked.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.brushcustomer.util.AppPreferences;

class ComplaintsCloseListener implements OnClickListener {

	final ComplaintsActivity activity;

	ComplaintsCloseListener(ComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppPreferences.hideKeyboard(activity.context);
		activity.finish();
	}

}
