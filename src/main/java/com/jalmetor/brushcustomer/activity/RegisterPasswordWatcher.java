/*
 * Keeps RegisterActivity's password state in step with the password field by copying the text into
 * password on every change, setting passwordValid and calling updateButtonStates.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPasswordWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPasswordWatcher(RegisterActivity activity) {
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
        // The text is read from passwordEdit itself rather than from the s argument.
        activity.password = activity.passwordEdit.getEditableText().toString();
        // Six characters is the minimum with no upper bound, so "abcde" fails while "abcdef" and
        // longer pass.
        if (activity.password != null && activity.password.length() >= 6) {
            activity.passwordValid = true;
        } else {
            activity.passwordValid = false;
        }
        activity.updateButtonStates();
    }
}
