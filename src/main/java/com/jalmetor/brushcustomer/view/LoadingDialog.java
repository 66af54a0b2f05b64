/*
 * Loading dialog with a custom theme and layout, centered on screen, built through createDialog;
 * setMessage changes its text and returns the dialog for chaining.
 */
package com.jalmetor.brushcustomer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;

public class LoadingDialog extends Dialog {

	private Context context = null;
	/**
	 * Static, so it holds the most recently created dialog; each createDialog call replaces it.
	 */
	private static LoadingDialog instance = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog createDialog(Context context) {
		instance = new LoadingDialog(context, R.style.LoadingDialog);
		// This one can be closed with the back key, unlike the DialogHelper dialogs.
		instance.setCancelable(true);
		instance.setContentView(R.layout.loading_layout);
		// Gravity is written into the window's existing attributes object.
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	public LoadingDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.loading_message);

		// Null when the layout has no loading_message view, in which case the text is skipped.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return this;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) {
			return;
		}

	}
}
