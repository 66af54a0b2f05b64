/*
 * Runs an Alipay payment for one order string and posts the SDK's result string to the activity's
 * handler as a message whose what is 1.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTaskRunnable implements Runnable {
    private final String orderInfo;
    final PayActivity activity;

    PayTaskRunnable(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    /**
     * The activity's context is cast to Activity, so it must be an Activity instance or run throws
     * ClassCastException before paying.
     */
    @Override
    public void run() {

        // 构造PayTask 对象
        PayTask aliPay = new PayTask((Activity) activity.context);
        // 调用支付接口，获取支付结果
        String result = aliPay.pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

}
