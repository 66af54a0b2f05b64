/*
 * Click handler that passes the head bar's centerImage to its center listener, and does nothing
 * while that listener is null.
 */
package com.jalmetor.brushcustomer.view;

import android.view.View;

class HeadBarCenterImageClickListener implements View.OnClickListener {
	final HeadBar headBar;

	HeadBarCenterImageClickListener(HeadBar v) {
		this.headBar = v;
	}

	public void onClick(View view) {
		if (this.headBar.centerButtonClickListener != null)
			this.headBar.centerButtonClickListener
					.onViewSelected(this.headBar.centerImage);
	}
}
