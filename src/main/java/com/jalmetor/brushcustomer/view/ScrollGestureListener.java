/*
 * Gesture callback that returns true only for a scroll whose y distance exceeds its x distance; an
 * exactly diagonal move, e.g. 5 and 5, is not counted as vertical.
 */
package com.jalmetor.brushcustomer.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

// 判断是否为竖直方向的滑动
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final VerticalScrollView view;

	ScrollGestureListener(VerticalScrollView view) {
		this.view = view;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
