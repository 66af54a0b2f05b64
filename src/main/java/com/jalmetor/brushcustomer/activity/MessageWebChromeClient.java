/*
 * Chrome client for MessageWebActivity's web page that silently accepts JavaScript alerts.
 */
package com.jalmetor.brushcustomer.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView相关事件监听类
 *
 */
final class MessageWebChromeClient extends WebChromeClient {
	
	final MessageWebActivity activity;
	
	MessageWebChromeClient(MessageWebActivity activity) {
		super();
		this.activity = activity;
	}

	//覆盖默认的window.alert()显示  
    @Override  
    public boolean onJsAlert(WebView view, String url, String message,  
            final JsResult result) {  
        // Confirming and returning true dismisses each alert with no dialog, so the page's script
        // carries on.
        result.confirm();  
        return true;  
    }
}
