/*
 * Handles the request for a payment serial number. It shows loading at start and stores the number
 * as the activity's outTradeNo. It then picks the route by payType: 0 goes to retryPay, 1 goes to
 * Alipay.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.PayNumberInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PayNumberCallback implements TaskCallback<PayNumberInfo> {
    final ChargePayActivity activity;
    
    PayNumberCallback(ChargePayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showLoading("支付");
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, PayNumberInfo data) {
        if (data != null) {
            activity.outTradeNo = data.getPayNumber();
            // Loading stays shown for payType 0; for 1 it is hidden before Alipay starts; any
            // other value starts nothing and leaves loading shown.
            if (activity.payType == 0) {
                activity.retryPay();   
            } else if (activity.payType == 1) {
                activity.dismissLoading();
                activity.payWithAlipay();
            }
        } else {
            // A null body hides loading without any message.
            activity.dismissLoading();
        }
    } // onSuccess()
    
    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                                String errMsg, int errCode) {
        activity.dismissLoading();
        // Shows the server's text when present, otherwise a fixed request-failed message.
        if (errMsg != null && errMsg.length() > 0){
            AppPreferences.showMessage(activity.context, errMsg);
        } else if ("请求失败" != null && "请求失败".length() > 0) {
            AppPreferences.showMessage(activity.context, "请求失败");
        }
    } // onFailure() 
} // PayNumberCallback
