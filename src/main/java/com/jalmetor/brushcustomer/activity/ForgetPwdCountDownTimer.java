/*
 * Drives the resend countdown on the get-code button. While it runs, the button is disabled and
 * shows the remaining seconds. When it finishes, the button is re-enabled, and its look and
 * clickability depend on whether the phone field holds a phone number.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.CountDownTimer;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;

class ForgetPwdCountDownTimer extends CountDownTimer {

	final FogetPwdActivity activity;
	
	public ForgetPwdCountDownTimer(FogetPwdActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.getCodeButton.setText("");
		this.activity.getCodeButton.setEnabled(true);
		if (this.activity.getCodeButton != null) {
			// codeTimerEnabled set to true marks the countdown as over; the phone watcher reads
			// this flag when deciding whether the button is clickable.
			this.activity.codeTimerEnabled = true;
			if(AppPreferences.isPhoneNumber(this.activity.phoneEdit.getText().toString())){
				this.activity.getCodeAllowed = true;
				this.activity.getCodeButton
				.setBackgroundResource(R.drawable.ic_btn_get_identifying_code_normal);
				this.activity.getCodeButton.setClickable(true);
			}else{
				this.activity.getCodeAllowed = false;
				this.activity.getCodeButton
				.setBackgroundResource(R.drawable.ic_btn_get_identifying_code_press);
				this.activity.getCodeButton.setClickable(false);
			}
			
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The disabling step runs only on the first tick, because the button stays disabled
		// afterwards.
		if (this.activity.getCodeButton.isEnabled()){
			this.activity.codeTimerEnabled = false;
			this.activity.getCodeButton.setEnabled(false);
		}
		
		// Whole seconds are truncated, so 59,800 ms left shows as "59".
		this.activity.getCodeButton.setText(new StringBuilder().append(
				(int) (millisUntilFinished / 1000)).toString());
	}

}
