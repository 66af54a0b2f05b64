/*
 * This chrome client for WebViewActivity swallows JavaScript alerts: each alert is confirmed at
 * once, and returning true tells the WebView that no dialog is needed.
 */
package com.jalmetor.brushcustomer.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient
 * 
 *
 */
final class JsAlertChromeClient extends WebChromeClient {
	
	final WebViewActivity activity;

	JsAlertChromeClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		result.confirm();
		return true;
	}

}
