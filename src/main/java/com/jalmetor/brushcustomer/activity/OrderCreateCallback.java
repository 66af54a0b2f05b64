/*
 * Handles the create-order request: shows loading, saves the returned order number on the
 * activity, then starts WeChat or Alipay payment according to payType.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.OrderNumberInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 订单结果回调类
 */
class OrderCreateCallback implements TaskCallback<OrderNumberInfo> {
    final NeedsPayActivity activity;

    OrderCreateCallback(NeedsPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showLoading("");
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, OrderNumberInfo result) {
        if (result != null) {
            // 保存订单号
            activity.orderId = result.getOrderNumber();
            // With payType 1 the loading stays visible while WeChat payment proceeds; any other
            // value hides it before Alipay starts.
            if (activity.payType == 1) {
                activity.payWithWechat();
            } else {
                activity.hideLoading();
                activity.payWithAlipay();
            }
        } else {
            // A null result hides the loading without any message or payment.
            activity.hideLoading();
        }
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String errMsg,
                          int errCode) {
        activity.hideLoading();
        // Null or empty error text closes the loading silently.
        if (errMsg != null && errMsg.length() > 0) {

            AppPreferences.showMessage(activity.context, errMsg);

        }
    }
}
