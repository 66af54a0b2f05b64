/*
 * Handles the result message of a NeedsPayActivity payment on the thread that created it. Only
 * what 1 is acted on: msg.obj is parsed as a PayResult and the loading dialog is closed. The
 * activity then always sets result 100 and finishes. On success it also broadcasts "TAG_BROADCAST"
 * and opens OrderInfoActivity for the activity's orderId.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.pay.demo.PayResult;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 支付结果处理对象
 */
class NeedsPayResultHandler extends Handler {
    final NeedsPayActivity activity;

    NeedsPayResultHandler(NeedsPayActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String; any other type throws ClassCastException.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // resultStatus 为“9000”时按支付成功处理
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.hideLoading();
                    // Sent before finishing so other registered receivers learn of the payment.
                    Intent intent = new Intent("TAG_BROADCAST");
                    activity.context.sendBroadcast(intent);
                    AppPreferences.showMessage(activity.context ,"");
                    Intent aintent = new Intent();
                    aintent.setClass(activity.context ,OrderInfoActivity.class);
                    // OrderInfoActivity reads this "orderId" extra to load the order.
                    aintent.putExtra("orderId", activity.orderId);
                    activity.startActivity(aintent);
                    Intent mIntent = new Intent();
                    // Both branches return the same code 100, so the caller cannot tell success
                    // from failure by the result code alone.
                    activity.setResult(100, mIntent);
                    activity.finish();
                } else {
                    activity.hideLoading();
                    // “8000”表示支付结果尚在确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        AppPreferences.showMessage(activity.context ,"支付结果确认中");
                    } else {
                        AppPreferences.showMessage(activity.context ,"");
                    }
                    Intent mIntent = new Intent();
                    activity.setResult(100, mIntent);
                    activity.finish();
                }
                break;
            }
            default:
                // Any other what value is ignored.
                break;
        }
    };
}
