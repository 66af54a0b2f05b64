/*
 * Ties MessageWebActivity's progress indicator to page loading: it is shown when a page starts and
 * hidden when the page finishes or a load error is reported.
 */
package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView事件监听类
 */
class MessageWebViewClient extends WebViewClient {
	
	final MessageWebActivity activity;
	
	MessageWebViewClient(MessageWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override    
    public void onPageFinished(WebView view, String url) { 

		activity.hideProgress();
		super.onPageFinished(view, url);
    }

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
		// An empty text is passed, as LoginCallback also does when a task starts.
		activity.showProgress("");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		
		activity.hideProgress();
		
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
    
    
}
