/*
 * Finishes PayActivity when the WeChat payment result broadcast arrives.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeixinPayReceiver extends BroadcastReceiver {
	final PayActivity activity;
	
	WeixinPayReceiver(PayActivity payActivity) {
		this.activity = payActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("TAG_BROADCAST_WEIXIN_PAY")) {
			// The list refresh broadcast is sent whatever the result code, so order lists reload;
			// the details screen opens only for code "0", and the pay screen closes in every case.
			Intent i2 = new Intent("TAG_BROADCAST");
			activity.context.sendBroadcast(i2);
			
			// code "0" means the payment succeeded
			String code = intent.getStringExtra("code");
			if (code != null && code.equals("0")) {
				Intent intent1 = new Intent() ;
				intent1.setClass(activity.context, OrderInfoActivity.class) ;
				intent1.putExtra("orderId", activity.tradeNo) ;
				activity.startActivity(intent1) ;
			}
			activity.finish();
		}
	}
}
