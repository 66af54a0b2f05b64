/*
 * Tracks the phone field on RegisterActivity: on each change it stores the text in phone, decides
 * whether the send-code button may be used, sets phoneValid and calls updateButtonStates. Both
 * checks look only at the length of 11 characters, not at AppPreferences.isPhoneNumber, which
 * RegisterCountdownTimer and RegisterSmsCallback use.
 */
package com.jalmetor.brushcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalmetor.brushcustomer.R;

class RegisterPhoneWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity) {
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
        activity.phone = activity.phoneEdit.getEditableText().toString();
        if (activity.phone != null && activity.phone.length() == 11) {
            activity.codeSendEnabled = true;
            // flagUnused is false while RegisterCountdownTimer is ticking, so an 11-character
            // number still leaves the button unclickable until the countdown finishes.
            if (!activity.flagUnused) {
                activity.sendCodeButton.setBackgroundResource(R.drawable.icon_verifing_disabled);
                activity.sendCodeButton.setClickable(false);
            } else {
                activity.sendCodeButton.setBackgroundResource(R.drawable.icon_verifing_enabled);
                activity.sendCodeButton.setClickable(true);
            }
        } else {
            // Any length other than 11 disables the button, whether or not a countdown is running.
            activity.codeSendEnabled = false;
            activity.sendCodeButton.setBackgroundResource(R.drawable.icon_verifing_disabled);
            activity.sendCodeButton.setClickable(false);
        }
        // 手机号码
        if (activity.phone != null && activity.phone.length() == 11) {
            activity.phoneValid = true;
        } else {
            activity.phoneValid = false;
        }
        activity.updateButtonStates();
    }

}
