/*
 * Shows a message page in a WebView with JavaScript enabled, taking the title and url from the
 * intent. Page events go to MessageWebViewClient and MessageWebChromeClient, and the back and
 * close buttons have their own listeners, all bound to this activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.view.LoadingDialog;

/**
 * 消息页面
 */
public class MessageWebActivity extends NetBaseActivity {
	Context context;
	private LoadingDialog loadingDialog;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		context = this;
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MessageWebViewClient(this));
		webView.setWebChromeClient(new MessageWebChromeClient(this));
		((TextView) findViewById(R.id.activity_webview_head_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.activity_webview_head_back).setOnClickListener(new MessageWebBackListener(this));
		findViewById(R.id.headbar_close).setOnClickListener(new MessageWebCloseListener(this));
		String url = getIntent().getStringExtra("url");
		// A missing url leaves the WebView blank instead of calling loadUrl with null.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * The message is set only when a new dialog is built; hideProgress clears it so the next call
	 * can use new text.
	 */
	final void showProgress(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void hideProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
