/*
 * Loads store details for the store screen while showing a loading message. It keeps the result in
 * storeInfo and passes it to bindStoreInfo; a failure shows the server's message or a fixed
 * fallback.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.StoreInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

// 获取相关信息
class StoreInfoCallback implements TaskCallback<StoreInfo> {

    final HomeStoreInfoActivity activity;

    StoreInfoCallback(HomeStoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showLoading("正在获取信息");
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, StoreInfo results) {

        // Set before the null check, so a null result still counts as a completed request; a
        // failure resets it to false.
        activity.isRequested = true;

        activity.hideLoading();
        if (results != null) {
            activity.storeInfo = results;
            activity.bindStoreInfo(results);
        }

    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String message, int statusCode) {

        activity.isRequested = false;
        activity.hideLoading();
        if (message != null && message.length() > 0) {
            AppPreferences.showMessage(activity.context, message);
        } else if ("请求失败" != null && "请求失败".length() > 0) {
            AppPreferences.showMessage(activity.context,
                    "请求失败");
        }

    }
}
