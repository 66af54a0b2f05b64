/*
 * Feedback form: onCreate wires the content field, the back button and the head-bar submit button,
 * passing this activity to both listeners so they can reach contentInput and the loading helpers.
 * showLoading reuses one dialog until dismissLoading clears it, so a message only applies to a
 * newly created dialog.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.view.HeadBar;
import com.jalmetor.brushcustomer.view.LoadingDialog;

/**
 * 问题反馈
 */
public class QuestionActivity extends NetBaseActivity {
	Context context;
	private LoadingDialog loadingDialog;
	EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		context = this;
		contentInput = (EditText) findViewById(R.id.content_input);
		findViewById(R.id.backButton).setOnClickListener(new QuestionBackListener(this));
		((HeadBar) findViewById(R.id.head_bar)).setOnRightButtonClickListener(new QuestionSubmitListener(this));
	}

	final void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
