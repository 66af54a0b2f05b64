/*
 * Click handler that passes the head bar's leftButton to its left-button listener, and does
 * nothing while that listener is null.
 */
package com.jalmetor.brushcustomer.view;

import android.view.View;

class HeadBarLeftButtonClickListener implements View.OnClickListener {
	final HeadBar headBar;

	HeadBarLeftButtonClickListener(HeadBar v) {
		this.headBar = v;
	}

	public void onClick(View view) {
		if (this.headBar.leftButtonClickListener != null)
			this.headBar.leftButtonClickListener
					.onButtonClick(this.headBar.leftButton);
	}
}
