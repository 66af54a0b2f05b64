/*
 * Closes the about screen when the view it is bound to is clicked, by finishing the activity it
 * was built with.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AboutCloseListener implements OnClickListener {

	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
