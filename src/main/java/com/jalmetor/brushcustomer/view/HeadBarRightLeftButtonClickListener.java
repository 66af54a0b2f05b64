/*
 * Click handler that passes the head bar's rightLeftButton to its own listener through
 * onButtonClick, and does nothing while that listener is null.
 */
package com.jalmetor.brushcustomer.view;

import android.view.View;

class HeadBarRightLeftButtonClickListener implements View.OnClickListener {
	final HeadBar headBar;

	HeadBarRightLeftButtonClickListener(HeadBar v) {
		this.headBar = v;
	}

	public void onClick(View view) {
		if (this.headBar.rightLeftButtonClickListener != null)
			this.headBar.rightLeftButtonClickListener
					.onButtonClick(this.headBar.rightLeftButton);
	}
}
