/*
 * Reports on submitting a post from PostedNeedsActivity, covering the request with a loading
 * dialog. On failure it closes the dialog and shows the task's message, leaving the screen open
 * for another try. On success it closes the dialog, shows a toast and finishes the activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PostedNeedsSubmitCallback implements TaskCallback<Void> {
    final PostedNeedsActivity activity;

    PostedNeedsSubmitCallback(PostedNeedsActivity activity) {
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
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
        activity.dismissLoading();
        AppPreferences.showToast(activity.context, "");
        activity.finish();
    }
}
