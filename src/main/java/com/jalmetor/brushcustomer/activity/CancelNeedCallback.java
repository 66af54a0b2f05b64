/*
 * Drives the loading indicator and user feedback for a cancel-need request started by
 * CancelNeedClickListener: loading shows on start, and both outcomes hide it first.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class CancelNeedCallback implements TaskCallback<Void> {
    final CancelNeedClickListener listener;

    CancelNeedCallback(CancelNeedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        listener.activity.showLoading("");
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String errMsg, int errCode) {
        listener.activity.hideLoading();
        AppPreferences.showToast(listener.activity.context, errMsg);
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
        listener.activity.hideLoading();
        AppPreferences.showToast(listener.activity.context, "取消需求成功！");
        // Only success closes the screen; on failure the server's message is toasted and the
        // activity stays open.
        listener.activity.finish();
    }

}
