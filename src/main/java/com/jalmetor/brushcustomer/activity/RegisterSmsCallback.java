/*
 * Handles the request that sends an SMS verification code, with a loading dialog covering it. On
 * success it closes the dialog and shows a toast while any running countdown keeps going. On
 * failure it shows the error, restores the send button and cancels the countdown.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class RegisterSmsCallback implements TaskCallback<Void> {
    final RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showLoading("");
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String msg, int code) {
        activity.dismissLoading();
        AppPreferences.showToast(activity.context, msg);
        // The button is re-enabled only when phone is non-empty and passes isPhoneNumber;
        // otherwise it stays disabled with the disabled background.
        if (activity.phone == null || activity.phone.equals("") || !AppPreferences.isPhoneNumber(activity.phone)) {
            activity.sendCodeButton.setText("");
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setBackgroundResource(R.drawable.icon_verifing_disabled);
        } else {
            activity.sendCodeButton.setText("");
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setBackgroundResource(R.drawable.icon_verifing_enabled);
        }
        activity.cancelCountDown();
        // These flags are set after the countdown is cancelled, leaving flagUnused as
        // RegisterCountdownTimer.onFinish would.
        activity.flagUnused = true;
        activity.codeSendEnabled = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
        activity.dismissLoading();
        activity.codeSendEnabled = true;
        AppPreferences.showToast(activity.context, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u8bf7\u6c42\u5df2\u53d1\u9001\uff0c\u8bf7\u67e5\u770b\u77ed\u4fe1\uff01");
    }
}
