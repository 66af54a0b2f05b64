/*
 * Keeps the reset form's code-field state current on every edit. It copies the text into the
 * activity, marks it valid only at exactly four characters, and then recomputes the buttons.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ForgetPwdCodeWatcher implements TextWatcher {
	final FogetPwdActivity activity;

	ForgetPwdCodeWatcher(FogetPwdActivity activity) {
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
		activity.code = activity.codeEdit.getEditableText().toString();
		// For example, "123" or "12345" leaves codeValid false, and "1234" sets it true.
		if (activity.code != null && activity.code.length() == 4)
			activity.codeValid = true;
		else
			activity.codeValid = false;
		activity.updateButtons();
	}
}
