/*
 * Runs the phone-number sign-up screen. Three text watchers report whether the phone, code and
 * password entries are valid, and updateButtonStates turns those flags into clickable or greyed
 * buttons. Tapping the send-code button starts a one-minute countdown and a CaptchaTask for the
 * typed phone. The register button checks the fields and the agreement box in turn before handing
 * phone, password, code and token to a RegisterTask. Results come back through callback objects
 * given this activity, and onDestroy stops the countdown and closes the loading dialog.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.CaptchaTask;
import com.jalmetor.brushcustomer.task.RegisterTask;
import com.jalmetor.brushcustomer.util.AppConfig;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;

public class RegisterActivity extends NetBaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	
	private ImageView backButton;
	private TextView registerButton;
	private CheckBox agreeCheckBox;
	private TextView protocolView;
	private LoadingDialog loadingDialog;
	
	String phone;
	String password;
	String verifyCode;
	
	Context context;
	
	TextView sendCodeButton;
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	/**
	 * Starts empty and is the fourth value passed to RegisterTask.
	 */
	private String token = "";
	
	/**
	 * Validity flags read by updateButtonStates: the send-code button needs only phoneValid, while
	 * the register button needs all three.
	 */
	boolean phoneValid;
	boolean codeValid;
	boolean passwordValid;
	
	private boolean agreed = false;
	
	private RegisterCountdownTimer countDownTimer;
	
	boolean flagUnused = true;
	
	/**
	 * 验证码是否可以发送
	 */
	boolean codeSendEnabled = true;
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		sendCodeButton = (TextView) findViewById(R.id.sendSmsButton);
		sendCodeButton.setOnClickListener(this);
		
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
		
		codeEdit = (EditText) findViewById(R.id.codeEdit);
		codeEdit.addTextChangedListener(new RegisterCodeWatcher(this));
		
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		passwordEdit.addTextChangedListener(new RegisterPasswordWatcher(this));
		
		registerButton = (TextView) findViewById(R.id.registerButton);
		registerButton.setOnClickListener(this);
		
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckBox);
		agreeCheckBox.setOnCheckedChangeListener(this);
		protocolView = (TextView) findViewById(R.id.protocolTextView);
		protocolView.setOnClickListener(this);
	}
	
	/**
	 * The message is only set when the dialog is created, and dismissLoading nulls the dialog. So
	 * showLoading("A") shows "A...", and a later showLoading("B") before any dismiss still shows
	 * "A...".
	 */
	final void showLoading(String str) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(str + "...");
		}
		loadingDialog.show();
	}
	
	/**
	 * Recomputes both buttons from the flags each call, pairing setClickable(false) with the grey
	 * background so the look always matches the state.
	 */
	@SuppressLint("NewApi")
	final void updateButtonStates() {
		if (phoneValid) {
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.btn_blue_selector);
		} else {
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundResource(R.drawable.btn_gray_normal);
		}
		
		if (phoneValid && codeValid && passwordValid) {
			registerButton.setClickable(true);
			registerButton.setBackgroundResource(R.drawable.btn_blue_selector);
		} else {
			registerButton.setClickable(false);
			registerButton.setBackgroundResource(R.drawable.btn_gray_normal);
		}
	}
	
	private void startCountDown() {
		// The timer is kept and restarted on later sends until cancelCountDown nulls it. 60000 ms
		// with 1000 ms ticks gives a one-minute run ticking each second.
		if (countDownTimer == null) {
			countDownTimer = new RegisterCountdownTimer(this, 60000L, 1000L);
		}
		countDownTimer.start();
		if (sendCodeButton != null) {
			sendCodeButton.setBackgroundResource(R.drawable.btn_code_gray_selector);
		}
	}
	
	final void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	private void requestVerifyCode() {
		phone = phoneEdit.getEditableText().toString();
		if (phone != null && phone.length() > 0) {
			// The countdown and grey style start before the task is created, so the button changes
			// at once rather than after the network reply.
			startCountDown();
            CaptchaTask task = new CaptchaTask(
                    new RegisterSmsCallback(this));
            task.execute(new String[] { phone, "1" });
		} else {
			AppPreferences.showToast(context, "请输入您的手机号");
		}
	}
	
	private void submitRegister() {
		phone = phoneEdit.getEditableText().toString();
		password = passwordEdit.getEditableText().toString();
		verifyCode = codeEdit.getEditableText().toString();
		
		// Checks run in a fixed order and stop at the first failure, so only one toast appears.
		// For example, an empty code and an empty password show only the code prompt.
		if (phone == null || phone.length() == 0) {
			AppPreferences.showToast(context, "请输入您的手机号");
		} else if (verifyCode == null || verifyCode.length() == 0) {
			AppPreferences.showToast(context, "请输入验证码");
		} else if (password == null || password.length() == 0) {
			AppPreferences.showToast(context, "请输入密码");
		} else if (!agreed) {
			AppPreferences.showToast(context, "注册需同意洗刷刷《用户使用协议》");
		} else {
			RegisterTask task = new RegisterTask(new RegisterSubmitCallback(this));
			// The argument order is phone, password, verification code, token.
			task.execute(new String[] { phone, password, verifyCode, token });
		}
	}
	
	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.agreeCheckBox:
			agreed = isChecked;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			AppPreferences.hideKeyboard(context);
			this.finish();
			break;
		case R.id.sendSmsButton:
			AppPreferences.hideKeyboard(context);
			// While codeSendEnabled is false, taps on the send-code button are ignored.
			if (codeSendEnabled) {
				requestVerifyCode();
			}
			break;
		case R.id.registerButton:
			AppPreferences.hideKeyboard(context);
			submitRegister();
			break;
		case R.id.protocolTextView:
			Intent intent = new Intent();
			// Opens the agreement page in WebViewActivity, passing the address built by
			// AppConfig.url and a title as extras.
			intent.setClass(context, WebViewActivity.class);
			intent.putExtra("url",
					AppConfig.url("http://203.0.113.10/index.php?r=api/home/PrivacyPolicy"));
			intent.putExtra("title", "用户使用协议");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		context = this;
		
		initViews();
	}

	@Override
	public void onDestroy() {
		// Stops the timer and closes the dialog before the activity goes away, so neither keeps
		// running or stays attached to a destroyed window.
		cancelCountDown();
		dismissLoading();
		super.onDestroy();
	}
}
