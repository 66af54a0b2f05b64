/*
 * Turns an Alipay result message into UI outcomes on the thread that created the handler. Status
 * "9000" plays a sound, broadcasts TAG_BROADCAST and opens order details. "8000" and every other
 * status show a message instead. Each of the three branches finishes the payment activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.pay.demo.PayResult;
import com.jalmetor.brushcustomer.util.AppPreferences;

    class ChargePayResultHandler extends Handler {
        final ChargePayActivity activity;

        ChargePayResultHandler(ChargePayActivity activity) {
            // The no-argument Handler constructor binds to the creating thread's Looper, so this
            // must be built on a thread that has one, such as the main thread.
            super();
            this.activity = activity;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // what 1 is the value AlipayTaskRunnable posts; other values are ignored.
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                
                if (TextUtils.equals(resultStatus, "9000")) {
                    ChargePayActivity.playSound(activity.context, 3, 0);
                    // Sent before order details open, so any receiver registered for TAG_BROADCAST
                    // hears of the payment.
                    Intent intent = new Intent("TAG_BROADCAST");//自定义Action，标记收听对象
                    activity.context.sendBroadcast(intent);//发送
                    AppPreferences.showMessage(activity.context,"支付成功");
                    Intent intentOrderInfo = new Intent();
                    intentOrderInfo.setClass(activity.context, OrderInfoActivity.class);
                    // The order id handed to OrderInfoActivity is the activity's prepayInfo.
                    intentOrderInfo.putExtra("orderId", activity.prepayInfo);
                    activity.startActivity(intentOrderInfo);
                    // Finishing after startActivity leaves the order details screen in place of
                    // the payment screen.
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    AppPreferences.showMessage(activity.context,"支付结果确认中");
                    activity.finish();
                } else {
                    AppPreferences.showMessage(activity.context,"支付失败");
                    
                    activity.finish();
                }
                                   break;
                }
            }
        }//handleMessage
}
