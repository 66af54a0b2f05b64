/*
 * Receives the service-info result and passes a non-null result to showServiceInfo. firstLoad, set
 * true by the fragment's constructor, suppresses the error message for the first response only.
 * Whichever callback runs first clears it, and later failures show a message.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.WashIndex;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

final class ServiceInfoCallback implements TaskCallback<WashIndex> {
    ServiceInfoCallback(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @Override
    public void onFailure(final AsyncTask<?, ?, ?> task, final Throwable error,
            final String message, final int responseCode) {

        if(this.homeFragment.firstLoad) {
            this.homeFragment.firstLoad = false;
        }
        else {
            // A null or empty server message falls back to the fixed default text.
            final String msg = (message == null || message.length() <= 0 ? "请求失败"
                    : message);
            AppPreferences.showMessage(HomeFragment.appContext, msg);
        }
    }
    @Override
    public void onStart(final AsyncTask<?, ?, ?> task) {
    }
    @Override
    public void onSuccess(final AsyncTask<?, ?, ?> task, final WashIndex result) {

        if(this.homeFragment.firstLoad) {
            this.homeFragment.firstLoad = false;
        }
        if(result != null) {
            this.homeFragment.showServiceInfo(result);
        }
    }

    private final HomeFragment homeFragment;

}
