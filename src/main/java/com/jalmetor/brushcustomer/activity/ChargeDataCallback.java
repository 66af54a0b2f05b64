/*
 * Handles the result of the task that fetches WeChat Pay parameters. On success it stores them in
 * the activity and launches WeChat Pay; on failure it hides the loading indicator and shows the
 * error text.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.WxPayInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class ChargeDataCallback implements TaskCallback<WxPayInfo> {
        final ChargePayActivity activity;

        ChargeDataCallback(ChargePayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(AsyncTask<?, ?, ?> task) {

        }

        @Override
        public void onSuccess(AsyncTask<?, ?, ?> task, WxPayInfo data) {
            // Stored before the null check, so a null result also replaces any earlier wxPayInfo
            // with null.
            activity.wxPayInfo = data;
            //发起调用参数配置
            if(data != null) {
                activity.launchWxPay();
            } else {
                AppPreferences.showMessage(activity.context, "数据为空");
            }
        }

        @Override
        public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                                    String errMsg, int errCode) {
            activity.dismissLoading();
            // Shows the server's message when present, otherwise a fixed request-failed message.
            if (errMsg != null && errMsg.length() > 0){
                AppPreferences.showMessage(activity.context, errMsg);
            } else if ("请求失败" != null && "请求失败".length() > 0) {
                AppPreferences.showMessage(activity.context, "请求失败");
            }
        }
}
