/*
 * WebViewClient for WebViewActivity that loads every requested link in the same WebView instead of
 * handing it to another app.
 */
package com.jalmetor.brushcustomer.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接在本 WebView 中打开
 */
class InitialWebViewClient extends WebViewClient {
	final WebViewActivity activity;

	InitialWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled here, after loadUrl above.
		return true;
	}
}
