/*
 * Counts down the resend delay of the verification-code button on the change-password screen. Each
 * tick shows the whole seconds left; the first tick, seen while the button is still enabled,
 * disables it and clears smsEnabled. When the countdown ends, the text is cleared, the button is
 * enabled again and smsEnabled is restored. Whether the button then looks and acts clickable
 * depends on whether the typed phone passes isPhoneNumber.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.CountDownTimer;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 获取验证码计时器
 * 
 *
 */
class CodeCountDownTimer extends CountDownTimer {
	
	final ChangePassActivity activity;

	public CodeCountDownTimer(ChangePassActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("");
		activity.sendCodeButton.setEnabled(true);
		if (activity.sendCodeButton != null) {
			activity.smsEnabled = true;
			String phone = activity.phoneEdit.getText().toString();
			if (AppPreferences.isPhoneNumber(phone)) {
				activity.sendCodeEnabled = true;
				activity.sendCodeButton.setBackgroundResource(R.drawable.ico_vcode);
				activity.sendCodeButton.setClickable(true);
			} else {
				activity.sendCodeEnabled = false;
				activity.sendCodeButton.setBackgroundResource(R.drawable.ico_vcode_disable);
				activity.sendCodeButton.setClickable(false);
			}
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (activity.sendCodeButton.isEnabled()) {
			activity.smsEnabled = false;
			activity.sendCodeButton.setEnabled(false);
		}
		// Integer division truncates; for example, 59999 ms shows 59.
		activity.sendCodeButton.setText("" + millisUntilFinished / 1000);
	}

}
