/*
 * Callbacks a list reports its touches to: down, intercept and up with the event, an over-scroll
 * with its vertical offset, and reaching the bottom.
 */
package com.jalmetor.brushcustomer.view;

import android.view.MotionEvent;

public interface OnScrollOverListener {
	boolean onTouchDown(MotionEvent ev);

	boolean onInterceptTouch(MotionEvent ev, int dy);

	boolean onScrollOver(int dy);

	boolean onTouchUp(MotionEvent ev);

	void onScrollOverBottom();
}
