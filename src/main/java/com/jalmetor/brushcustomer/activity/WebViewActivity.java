/*
 * Displays a web page whose URL and title come from the intent extras, in a JavaScript-enabled
 * WebView with back and close controls in its header. showLoading and hideLoading manage a single
 * loading dialog and are package-visible, so other classes in the package can call them. The
 * dialog is dismissed on destroy.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.view.LoadingDialog;

public class WebViewActivity extends NetBaseActivity {

	private WebView webView;
	private TextView backView;
	private TextView titleView;
	private LoadingDialog loadingDialog;
	private LinearLayout contentLayout;
	private Context context;
	private ImageView closeView;

	private String title = "";
	private String url;

	private void setupWebViewClient(){
		webView.setWebViewClient(new WebViewPageClient(this));
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content view is set, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		context = this;

		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new JsAlertChromeClient(this));

		backView = (TextView) findViewById(R.id.activity_webview_head_back);
		closeView = (ImageView) findViewById(R.id.headbar_close);
		titleView = (TextView) findViewById(R.id.activity_webview_head_title);

		backView.setOnClickListener(new WebViewBackListener(this));

		closeView.setOnClickListener(new WebViewCloseListener(this));
		
		// The intent must carry extras, because url and title are read from them without a
		// fallback.
		url = this.getIntent().getExtras().getString("url");
		title = this.getIntent().getExtras().getString("title");
		titleView.setText(title);
		// An initial zoom of 39 percent together with a wide viewport lets wider pages fit the
		// screen.
		webView.setInitialScale(39);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new InitialWebViewClient(this));
		webView.loadUrl(url);
		// A WebView holds one client at a time, so the WebViewPageClient set here replaces the
		// InitialWebViewClient for later page events.
		setupWebViewClient();
	}

	final void showLoading(String note) {
		// The dialog is created once per show and hide cycle, and the note is applied only at
		// creation, so a second showLoading before hideLoading keeps the first message.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(note + "...");
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference makes the next showLoading build a fresh dialog with its own
			// message.
			loadingDialog = null;
		}
	}



	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Dismissing the dialog here stops it from outliving the activity's window.
		hideLoading();
		super.onDestroy();
	}

}
