/*
 * Click handler for the image viewer's close control; any click simply finishes the
 * ViewPagerActivity it holds.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

/**
 * 点击关闭按钮的响应
 * 
 *
 */
class CloseClickListener implements View.OnClickListener {
	
	final ViewPagerActivity activity;

	CloseClickListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
