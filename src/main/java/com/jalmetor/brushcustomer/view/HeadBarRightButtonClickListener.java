/*
 * Click handler that passes the head bar's rightButton to its right-button listener, and does
 * nothing while that listener is null.
 */
package com.jalmetor.brushcustomer.view;

import android.view.View;

class HeadBarRightButtonClickListener implements View.OnClickListener {
	final HeadBar headBar;

	HeadBarRightButtonClickListener(HeadBar v) {
		this.headBar = v;
	}

	public void onClick(View view) {
		if (this.headBar.rightButtonClickListener != null)
			this.headBar.rightButtonClickListener
					.onButtonSelected(this.headBar.rightButton);
	}
}
