/*
 * Builds styled AlertDialogs from custom layouts: a message with one button, a two-choice confirm
 * dialog, and an input dialog with a text field. The constructor creates one AlertDialog and its
 * window, and every show method reuses them. Each show method shows the dialog, replaces the
 * window content with its own layout, and fills in the views. It stores those views in fields, and
 * the public ones give callers the buttons and the input field. The user cannot cancel these
 * dialogs, so dismissDialog closes them and also hides the soft keyboard.
 */
package com.jalmetor.brushcustomer.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;

public class DialogHelper {

	private Context context;
	private AlertDialog dialog;
	private Window dialogWindow;

	public TextView leftText;
	public TextView rightText;
	private TextView titleText;
	private TextView messageText;
	public EditText inputField;
	private int dialogWidth = 0;
	private int dialogHeight = 0;

	/**
	 * Fallback API level, kept when Build.VERSION.SDK cannot be parsed.
	 */
	private int sdkVersion = 11;
	public Button confirmButton;

	private DialogHelper() {
	}

	/** 创建一个 DialogHelper 实例 */
	public DialogHelper(Context context) {
		this.context = context;

		// The context must be an Activity; any other context throws ClassCastException at the cast
		// below.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		// Width is the screen width minus 80 px and height is a third of the screen height, e.g.
		// 1080x1920 gives 1000x640.
		dialogWidth = dm.widthPixels - 80;
		dialogHeight = dm.heightPixels / 3;
		// One dialog per helper; every show method reuses it and its window.
		dialog = new AlertDialog.Builder(context).create();
		dialogWindow = dialog.getWindow();

		try {
			// Build.VERSION.SDK holds the API level as a string; a non-numeric value leaves the
			// default of 11.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {

		}
	}

	/**
	 * 创建一个纯文字的对话框
	 * 
	 * @param title
	 * @param message
	 * @param confirmButtonTitle
	 * @return
	 */
	public Window showContentDialog(String title, String message,
			String confirmButtonTitle) {
		// With cancelable false, neither the back key nor an outside touch closes the dialog, so
		// dismissDialog has to.
		dialog.setCancelable(false);
		// Shown before the content is set: AlertDialog installs its own layout when it is first
		// created on show, and setting ours afterwards replaces it.
		dialog.show();
		dialogWindow.setContentView(R.layout.dialog_view);
		// Views are looked up in the layout just set, and they overwrite the fields on each call.
		confirmButton = (Button) dialogWindow.findViewById(R.id.dialog_ok);
		titleText = (TextView) dialogWindow.findViewById(R.id.dialog_title);
		messageText = (TextView) dialogWindow
				.findViewById(R.id.dialog_message);
		confirmButton.setText(confirmButtonTitle);
		titleText.setText(title);
		messageText.setText(message);

		// Lets a long message scroll inside its TextView.
		messageText.setMovementMethod(new ScrollingMovementMethod());

		// Returned so the caller can look up more views in the dialog layout.
		return dialogWindow;
	}

	/**
	 * 消毁当前的对话框
	 */
	public void dismissDialog() {
		// The keyboard is hidden first, while inputField still has a window token.
		hideKeyboard();
		dialog.cancel();
	}

	/**
	 * 创建一个带有确定按钮和取消按钮的对话框
	 * 
	 * @param title
	 * @param message
	 * @param confirmButtonTitle
	 * @param cancelButtonTitle
	 */
	public void showConfirmDialog(String title, String message,
			String confirmButtonTitle, String cancelButtonTitle) {
		dialog.setCancelable(false);
		dialog.show();
		dialogWindow.setContentView(R.layout.dialog_commit);
		titleText = (TextView) dialogWindow
				.findViewById(R.id.commit_dialog_title);
		messageText = (TextView) dialogWindow
				.findViewById(R.id.commit_dialog_message);
		leftText = (TextView) dialogWindow.findViewById(R.id.commit_cancel);
		rightText = (TextView) dialogWindow.findViewById(R.id.commit_ok);

		titleText.setText(title);
		messageText.setText(message);
		// The left view (commit_cancel) gets the first title and the right view (commit_ok) gets
		// the second.
		leftText.setText(confirmButtonTitle);
		rightText.setText(cancelButtonTitle);

	}

	public void hideKeyboard() {
		// Only showInputDialog sets inputField, so other dialogs skip this until then; once set,
		// it stays set for later dialogs.
		if (inputField != null) {
			InputMethodManager im = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
		}
	}

	/**
	 * 创建一个带输入框的对话框
	 * 
	 * @param title
	 * @param hint
	 * @param confirmButtonTitle
	 * @param cancelButtonTitle
	 */
	public void showInputDialog(String title, String hint,
			String confirmButtonTitle, String cancelButtonTitle) {

		dialog.setCancelable(false);
		dialog.show();

		dialogWindow.setContentView(R.layout.dialog_input);
		// AlertDialog can set FLAG_ALT_FOCUSABLE_IM when its own content has no text field, which
		// keeps the soft keyboard away; clearing it lets the EditText take input.
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		titleText = (TextView) dialogWindow
				.findViewById(R.id.commit_dialog_title);
		// Title and buttons reuse the confirm layout's ids, so leftText and rightText behave as
		// they do in showConfirmDialog.
		inputField = (EditText) dialogWindow
				.findViewById(R.id.input_dialog_message);
		leftText = (TextView) dialogWindow.findViewById(R.id.commit_cancel);
		rightText = (TextView) dialogWindow
				.findViewById(R.id.commit_ok);
		titleText.setText(title);
		inputField.setHint(hint);
		leftText.setText(confirmButtonTitle);
		rightText.setText(cancelButtonTitle);

	}

}
