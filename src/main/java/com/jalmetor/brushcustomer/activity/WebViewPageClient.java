/*
 * Ties WebViewActivity's loading indicator to page loads. It is shown when a page starts and
 * hidden when the page finishes or a load error is reported. Each event is then passed on to the
 * default WebViewClient handling.
 */
package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient
 * 
 *
 */
class WebViewPageClient extends WebViewClient {
	
	final WebViewActivity activity;

	WebViewPageClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.hideLoading();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideLoading();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showLoading("");
		super.onPageStarted(view, url, favicon);
	}

}
