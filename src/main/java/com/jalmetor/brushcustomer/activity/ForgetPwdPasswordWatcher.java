/*
 * Tracks the new-password field on each edit, storing its text in the activity and recomputing the
 * buttons.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ForgetPwdPasswordWatcher implements TextWatcher {
	final FogetPwdActivity activity;

	ForgetPwdPasswordWatcher(FogetPwdActivity activity) {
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
		activity.newPwd = activity.newPwdEdit.getEditableText().toString();
		// Six characters is the minimum: "abcde" stays invalid and "abcdef" becomes valid.
		if (activity.newPwd != null && activity.newPwd.length() >= 6)
			activity.newPwdValid = true;
		else
			activity.newPwdValid = false;
		activity.updateButtons();
	}
}
