/*
 * Reacts to payment broadcasts for NeedsPayActivity: on WeChat pay results it sets result 100,
 * opens the order details when the code is 0, and finishes.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接受支付结果广播receiver类
 */
class PayResultReceiver extends BroadcastReceiver {

    final NeedsPayActivity activity;

    PayResultReceiver(NeedsPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TAG_BROADCAST is re-sent for every received intent, before the action is checked.
        Intent intent3 = new Intent("TAG_BROADCAST");
        activity.context.sendBroadcast(intent3);

        if (intent.getAction().equals("TAG_BROADCAST_WEIXIN_PAY")) {
            Intent mIntent = new Intent();
            ((Activity)activity.context).setResult(100, mIntent);
            String code = intent.getStringExtra("code");
            if (code != null && code.equals("0")) {
                Intent intent2 = new Intent();
                intent2.setClass(activity.context ,OrderInfoActivity.class);
                intent2.putExtra("orderId", activity.orderId);
                activity.startActivity(intent2);
            }
            // For the WeChat action the activity finishes whether or not the code was 0; other
            // actions leave it open.
            activity.finish();
        }
    }
}
