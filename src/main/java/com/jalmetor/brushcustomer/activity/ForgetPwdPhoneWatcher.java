/*
 * Reacts to edits of the phone field. It stores the text, sets phoneValid and getCodeAllowed from
 * the length, styles the get-code button, and then recomputes the buttons.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalmetor.brushcustomer.R;

class ForgetPwdPhoneWatcher implements TextWatcher {
	final FogetPwdActivity activity;

	ForgetPwdPhoneWatcher(FogetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.phone = activity.phoneEdit.getEditableText().toString();
		// Only the length is tested here, and it must be exactly 11 characters; the countdown
		// timer uses AppPreferences.isPhoneNumber instead.
		if (activity.phone != null && activity.phone.length() == 11){
			activity.getCodeAllowed = true;
			// While a countdown is running (codeTimerEnabled is false), the button stays
			// unclickable even for a full-length number, so editing the field cannot cut the wait
			// short.
			if(!activity.codeTimerEnabled){
				activity.getCodeButton
				.setBackgroundResource(R.drawable.ic_btn_get_identifying_code_press);
		        activity.getCodeButton.setClickable(false);
			}else{
				activity.getCodeButton
				.setBackgroundResource(R.drawable.ic_btn_get_identifying_code_normal);
		        activity.getCodeButton.setClickable(true);
			}
		}else {
			// Any other length disables the button, whatever state the timer is in.
			activity.getCodeAllowed = false;
			activity.getCodeButton
			.setBackgroundResource(R.drawable.ic_btn_get_identifying_code_press);
			activity.getCodeButton.setClickable(false);
		}
		if (activity.phone != null && activity.phone.length() == 11)
			activity.phoneValid = true;
		else
			activity.phoneValid = false;
		activity.updateButtons();
	}
}
