/*
 * Watches the phone field on the change-password screen and keeps the send-code button in step
 * with it. Only onTextChanged does any work. It copies the text into the activity's phone field;
 * at exactly 11 characters it marks sending as allowed, and the button is shown active only when
 * smsEnabled is set, meaning no countdown is running. Any other length disables both sending and
 * the button.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalmetor.brushcustomer.R;

/**
 * 手机号输入的监听
 * 
 *
 */
class PhoneTextWatcher implements TextWatcher {
	
	final ChangePassActivity activity;

	PhoneTextWatcher(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		activity.phone = activity.phoneEdit.getText().toString();
		// Only the length is checked here; CodeCountDownTimer and SendCodeCallback apply
		// isPhoneNumber instead.
		if (activity.phone != null && activity.phone.length() == 11) {
			activity.sendCodeEnabled = true;
			if (!activity.smsEnabled) {
				activity.sendCodeButton.setBackgroundResource(R.drawable.ico_vcode_disable);
				activity.sendCodeButton.setClickable(false);
			} else {
				activity.sendCodeButton.setBackgroundResource(R.drawable.ico_vcode);
				activity.sendCodeButton.setClickable(true);
			}
		} else {
			activity.sendCodeEnabled = false;
			activity.sendCodeButton.setBackgroundResource(R.drawable.ico_vcode_disable);
			activity.sendCodeButton.setClickable(false);
		}
	}

}
