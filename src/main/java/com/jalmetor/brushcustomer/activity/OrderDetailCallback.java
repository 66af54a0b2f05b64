/*
 * Receives the WeChat payment parameters for the order and either sends the WeChat payment request
 * or ends the wait with a message.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.WxPayInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 微信支付信息回调类
 */
class OrderDetailCallback implements TaskCallback<WxPayInfo> {
    final NeedsPayActivity activity;

    OrderDetailCallback(NeedsPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Starting does not touch the loading state; it is left as the caller set it.
     */
    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, WxPayInfo result) {
        // Stored before the null check, so a null result also replaces any earlier payInfo.
        activity.payInfo = result;
        if (result != null) {
            //发送微信支付
            activity.sendWechatPay();

        } else {
            activity.hideLoading();
            AppPreferences.showMessage(activity.context, "");
        }
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String errMsg,
                          int errCode) {
        activity.hideLoading();
        if (errMsg != null && errMsg.length() > 0) {

            AppPreferences.showMessage(activity.context, errMsg );

        }
    }
}
