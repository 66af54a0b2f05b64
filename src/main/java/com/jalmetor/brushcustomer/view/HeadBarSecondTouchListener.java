package com.jalmetor.brushcustomer.view;

import android.view.MotionEvent;
import android.view.View;

class HeadBarSecondTouchListener implements View.OnTouchListener {
	final HeadBar headBar;

	HeadBarSecondTouchListener(HeadBar v) {
		this.headBar = v;
	}

	public boolean onTouch(View view, MotionEvent event) {
		event.getAction();
		event.getAction();
		return false;
	}
}
