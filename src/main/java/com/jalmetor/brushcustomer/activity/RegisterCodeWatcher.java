/*
 * Keeps RegisterActivity's verification code state in step with the code field by copying the
 * field text into verifyCode on every change, setting codeValid, and letting updateButtonStates
 * refresh the buttons.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterCodeWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterCodeWatcher(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        activity.verifyCode = activity.codeEdit.getEditableText().toString();
        // Exactly four characters counts as valid, so "123" and "12345" are rejected and "1234" is
        // accepted.
        if (activity.verifyCode != null && activity.verifyCode.length() == 4) {
            activity.codeValid = true;
        } else {
            activity.codeValid = false;
        }
        activity.updateButtonStates();
    }

}
