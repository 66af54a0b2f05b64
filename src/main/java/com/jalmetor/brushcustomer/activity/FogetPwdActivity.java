/*
 * Password reset by SMS code. Each input gets its own text watcher bound to this activity, and
 * updateButtons combines the four validity flags to enable or grey out the reset button. The
 * send-code button requests a code and starts a 60-second countdown only when getCodeAllowed is
 * true. reset checks the two passwords before sending phone, new password and code through
 * ResetPasswordTask, and the countdown is cancelled in onDestroy.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.CaptchaTask;
import com.jalmetor.brushcustomer.task.ResetPasswordTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;

/**
 * 找回密码
 */
public class FogetPwdActivity extends NetBaseActivity implements View.OnClickListener {
	Context context;
	EditText phoneEdit;
	EditText codeEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	TextView getCodeButton;
	private TextView submitButton;
	private LoadingDialog loadingDialog;
	private ForgetPwdCountDownTimer countDownTimer;

	String phone;
	String code;
	String newPwd;
	String confirmPwd;
	/**
	 * All four flags start false, so the reset button is disabled when the screen opens.
	 */
	boolean phoneValid;
	boolean codeValid;
	boolean newPwdValid;
	boolean confirmPwdValid;
	/**
	 * Starts false, so the send-code button does nothing until this is set to true.
	 */
	boolean getCodeAllowed = false;
	boolean codeTimerEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		context = this;
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		phoneEdit.addTextChangedListener(new ForgetPwdPhoneWatcher(this));
		codeEdit = (EditText) findViewById(R.id.codeEdit);
		codeEdit.addTextChangedListener(new ForgetPwdCodeWatcher(this));
		newPwdEdit = (EditText) findViewById(R.id.passwordEdit);
		newPwdEdit.addTextChangedListener(new ForgetPwdPasswordWatcher(this));
		confirmPwdEdit = (EditText) findViewById(R.id.confirmPasswordEdit);
		confirmPwdEdit.addTextChangedListener(new ForgetPwdNameWatcher(this));
		getCodeButton = (TextView) findViewById(R.id.sendSmsButton);
		getCodeButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.resetButton);
		submitButton.setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(this);
		// Called only after every view is bound, because it uses submitButton.
		updateButtons();
	}

	final void updateButtons() {
		boolean ready = phoneValid && codeValid && newPwdValid && confirmPwdValid;
		// Only clickability changes; when not ready the button stays visible but is greyed out
		// with btn_gray_normal.
		submitButton.setClickable(ready);
		submitButton.setBackgroundResource(ready ? R.drawable.btn_blue_selector : R.drawable.btn_gray_normal);
	}

	final void cancelCountDown() {
		// The null check lets this run when no countdown was ever started, as in onDestroy.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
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

	private void sendCode() {
		// Cleared before the request, so repeated taps during the countdown are ignored.
		getCodeAllowed = false;
		// 60000 ms in total with 1000 ms ticks, so sixty ticks.
		countDownTimer = new ForgetPwdCountDownTimer(this, 60000L, 1000L);
		countDownTimer.start();
		new CaptchaTask(new ForgetPwdSendCodeCallback(this)).execute(new String[] { phone, "2" });
	}

	private void reset() {
		// The mismatch check comes first: "abc123" and "abc124" show the mismatch toast without
		// the format being checked.
		if (!newPwd.equals(confirmPwd)) {
			AppPreferences.showToast(context, "两次输入的密码不一致");
		} else if (!AppPreferences.isValidPassword(newPwd)) {
			AppPreferences.showToast(context, "密码为6-18位字母、数字或下划线");
		} else {
			new ResetPasswordTask(new ForgetPwdResetCallback(this)).execute(new String[] { phone, newPwd, code });
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			AppPreferences.hideKeyboard(context);
			finish();
			break;
		case R.id.sendSmsButton:
			if (getCodeAllowed) {
				sendCode();
			}
			break;
		case R.id.resetButton:
			AppPreferences.hideKeyboard(context);
			reset();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here keeps the timer from running on after the activity is destroyed.
		cancelCountDown();
		super.onDestroy();
	}
}
