/*
 * Close-button handler for WebViewActivity; like the back handler, any click simply finishes the
 * activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

/**
 * 点击关闭按钮的响应
 * 
 *
 */
class WebViewCloseListener implements android.view.View.OnClickListener {
	
	final WebViewActivity activity;

	WebViewCloseListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
