package com.jalmetor.brushcustomer.view;

import android.view.View;

class HeadBarThirdClickListener implements View.OnClickListener {
	final HeadBar headBar;

	HeadBarThirdClickListener(HeadBar v) {
		this.headBar = v;
	}

	public void onClick(View view) {
		if (this.headBar.rightButtonClickListener != null)
			this.headBar.rightButtonClickListener
					.onButtonSelected(this.headBar.rightButton);
	}
}
