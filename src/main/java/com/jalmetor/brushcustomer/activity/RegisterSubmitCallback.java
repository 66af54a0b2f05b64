/*
 * Handles the registration request with a loading dialog covering it: success finishes
 * RegisterActivity, and failure closes the dialog and keeps the user on the form.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.EmptyModel;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class RegisterSubmitCallback implements TaskCallback<EmptyModel> {
    final RegisterActivity activity;

    RegisterSubmitCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showLoading("");
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, EmptyModel result) {
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String msg, int code) {
        activity.dismissLoading();
        // A null or empty message shows nothing, so a failure without text only closes the dialog.
        if (msg != null && msg.length() > 0) {
            AppPreferences.showMessage(activity.context, msg);
        }
    }
}
