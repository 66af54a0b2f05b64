/*
 * Finishes the owning charge-record activity whenever the view this listener is attached to is
 * clicked.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ChargeRecordCloseListener implements OnClickListener {

	final ChargeRecordActivity activity;

	ChargeRecordCloseListener(ChargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
