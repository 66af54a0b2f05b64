/*
 * Listener that handles nothing: every touch and scroll callback returns false and
 * onScrollOverBottom does nothing, so a list holding it can call any callback with no effect.
 */
package com.jalmetor.brushcustomer.view;

import android.view.MotionEvent;

class DefaultScrollOverListener implements OnScrollOverListener {
	final ScrollOverListView listView;

	DefaultScrollOverListener(ScrollOverListView listView) {
		this.listView = listView;
	}

	public boolean onTouchDown(MotionEvent ev) {
		return false;
	}

	public boolean onInterceptTouch(MotionEvent ev, int dy) {
		return false;
	}

	public boolean onScrollOver(int dy) {
		return false;
	}

	public boolean onTouchUp(MotionEvent ev) {
		return false;
	}

	public void onScrollOverBottom() {
	}
}
