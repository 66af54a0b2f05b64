/*
 * Back-button handler for WebViewActivity; a click finishes the activity rather than navigating
 * back inside the web page.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

/**
 * 点击返回按钮的响应
 * 
 *
 */
class WebViewBackListener implements android.view.View.OnClickListener {
	
	final WebViewActivity activity;

	WebViewBackListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
