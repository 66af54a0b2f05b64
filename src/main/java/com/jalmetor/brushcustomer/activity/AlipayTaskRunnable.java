/*
 * Runs an Alipay payment with a prepared order string and posts the SDK's raw result string to the
 * activity's handler as a message whose what is 1.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTaskRunnable implements Runnable {
        private final String payInfo;
        final ChargePayActivity activity;

        AlipayTaskRunnable(ChargePayActivity activity, String info) {
            this.activity = activity;
            payInfo = info;
        }

        @Override
        public void run() {
            // PayTask needs an Activity, so activity.context must be one, or the cast throws
            // ClassCastException.
            PayTask alipay = new PayTask((Activity) activity.context);
            String result = alipay.pay(payInfo);

            // msg.obj carries the raw result string that ChargePayResultHandler parses with
            // PayResult.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            activity.handler.sendMessage(msg);
        }
}
