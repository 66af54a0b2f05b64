/*
 * Tracks the confirm-password field of the reset form. Each edit copies its text into the
 * activity, marks it valid when it is non-empty, and recomputes the buttons.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ForgetPwdNameWatcher implements TextWatcher {
	final FogetPwdActivity activity;

	ForgetPwdNameWatcher(FogetPwdActivity activity) {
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
		activity.confirmPwd = activity.confirmPwdEdit.getEditableText().toString();
		// Any single character counts as valid; this watcher does not compare the value with the
		// new password.
		if (activity.confirmPwd != null && activity.confirmPwd.length() >0 )
			activity.confirmPwdValid = true;
		else
			activity.confirmPwdValid = false;
		activity.updateButtons();
	}
}
