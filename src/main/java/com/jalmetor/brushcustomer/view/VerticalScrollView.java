/*
 * ScrollView that intercepts a touch only when its own ScrollView check and a gesture detector
 * built on ScrollGestureListener both return true.
 */
package com.jalmetor.brushcustomer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
	private GestureDetector gestureDetector;

	public VerticalScrollView(Context context, AttributeSet att) {
		super(context, att);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the gesture detector receives only the events for which the
		// ScrollView check returned true.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
