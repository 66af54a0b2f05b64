package com.jalmetor.brushcustomer.activity;

import android.os.CountDownTimer;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;

class RegisterCountdownTimer extends CountDownTimer {
    final RegisterActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and
     *                          {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public RegisterCountdownTimer(RegisterActivity activity,
                                  long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText("");
        activity.sendCodeButton.setEnabled(true);
        if (activity.sendCodeButton != null) {
            activity.flagUnused = true;
            if (AppPreferences.isPhoneNumber(activity.phoneEdit.getText()
                    .toString())) {
                activity.codeSendEnabled = true;
                activity.sendCodeButton.setBackgroundResource(R.drawable.icon_verifing_enabled);
                activity.sendCodeButton.setClickable(true);
            } else {
                activity.codeSendEnabled = false;
                activity.sendCodeButton.setBackgroundResource(R.drawable.icon_verifing_disabled);
                activity.sendCodeButton.setClickable(false);
            }
        }
    }

    @Override
    public void onTick(long arg0) {
        if (activity.sendCodeButton.isEnabled()) {
            activity.flagUnused = false;
            activity.sendCodeButton.setEnabled(false);
        }
        activity.sendCodeButton.setText(new StringBuilder().append((int) (arg0 / 1000)).toString());
    }

}
