/*
 * Touch listener that returns false for every event, so the left button still handles the touch
 * and its clicks fire.
 */
package com.jalmetor.brushcustomer.view;

import android.view.MotionEvent;
import android.view.View;

class HeadBarLeftButtonTouchListener implements View.OnTouchListener {
	final HeadBar headBar;

	HeadBarLeftButtonTouchListener(HeadBar v) {
		this.headBar = v;
	}

	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
