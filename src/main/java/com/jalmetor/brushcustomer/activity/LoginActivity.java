/*
 * Login screen that checks the phone number and password locally, then sends phone, password and
 * device id through LoginTask with a LoginCallback bound to this activity. It also links to the
 * register and forgotten-password screens, which open on top of this one without finishing it. The
 * progress dialog helpers are package-visible so other classes in this package can call them.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.LoginTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;

/**
 * 登录
 */
public class LoginActivity extends NetBaseActivity implements View.OnClickListener {
	Context context;
	int currentItem;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		// Defaults to 0 when the caller passes no "CurrentItem".
		currentItem = getIntent().getIntExtra("CurrentItem", 0);
		phoneEdit = (EditText) findViewById(R.id.login_phone_et);
		passwordEdit = (EditText) findViewById(R.id.login_password_et);
		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_forget_tv).setOnClickListener(this);
	}

	/**
	 * The message is applied only when a new dialog is built; a later call while it exists keeps
	 * the old text.
	 */
	final void showProgress(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void dismissProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void login() {
		String phone = phoneEdit.getEditableText().toString();
		String password = passwordEdit.getEditableText().toString();
		// The phone is checked before the password, so only one toast shows at a time. The
		// password is not trimmed, so only an empty field fails here, and a field of spaces
		// passes.
		if (!AppPreferences.isPhoneNumber(phone)) {
			AppPreferences.showToast(context, "请输入正确的手机号");
		} else if (password.length() == 0) {
			AppPreferences.showToast(context, "请输入密码");
		} else {
			new LoginTask(new LoginCallback(this)).execute(phone, password, AppPreferences.getDeviceId(context));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			AppPreferences.hideKeyboard(context);
			finish();
			break;
		case R.id.login_button:
			AppPreferences.hideKeyboard(context);
			login();
			break;
		case R.id.login_register_tv:
			startActivity(new Intent(context, RegisterActivity.class));
			break;
		case R.id.login_forget_tv:
			startActivity(new Intent(context, FogetPwdActivity.class));
			break;
		default:
			break;
		}
	}
}
