/*
 * The text-view callback version of the image viewer's close action: a click on the text view
 * finishes the ViewPagerActivity it was built with.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.TextView;

import com.jalmetor.brushcustomer.view.TextViewCallback;

/**
 * 点击CloseView时的响应
 * 
 *
 */
class CloseViewClickListener implements TextViewCallback {
	
	final ViewPagerActivity activity;
	
	CloseViewClickListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextClick(TextView textView) {
		activity.finish();
	}

}
