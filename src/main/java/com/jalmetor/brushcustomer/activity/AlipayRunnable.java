/*
 * Runs an Alipay payment for one order string and hands the raw result string to the activity's
 * handler as message what 1; activity.context must be an Activity for the cast.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

//支付宝支付
class AlipayRunnable implements Runnable {
    final NeedsPayActivity activity;
    private final String payInfo;

    AlipayRunnable(NeedsPayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask((Activity) activity.context);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        // pay returns only when the payment flow ends, so the result reaches the handler's thread
        // through this message.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
