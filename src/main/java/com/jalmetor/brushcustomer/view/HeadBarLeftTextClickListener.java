/*
 * Click handler that passes the head bar's leftText to its text listener, and does nothing while
 * that listener is null.
 */
package com.jalmetor.brushcustomer.view;

import android.view.View;

class HeadBarLeftTextClickListener implements View.OnClickListener {
	final HeadBar headBar;

	HeadBarLeftTextClickListener(HeadBar v) {
		this.headBar = v;
	}

	public void onClick(View view) {
		if (this.headBar.leftTextClickListener != null) {
			this.headBar.leftTextClickListener
					.onTextClick(this.headBar.leftText);
		}
	}
}
