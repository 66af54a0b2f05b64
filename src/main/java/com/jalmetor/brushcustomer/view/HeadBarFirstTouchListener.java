package com.jalmetor.brushcustomer.view;

import android.view.MotionEvent;
import android.view.View;

class HeadBarFirstTouchListener implements View.OnTouchListener {
	final HeadBar headBar;

	HeadBarFirstTouchListener(HeadBar v) {
		this.headBar = v;
	}

	public boolean onTouch(View view, MotionEvent event) {
		event.getAction();
		event.getAction();
		return false;
	}
}
