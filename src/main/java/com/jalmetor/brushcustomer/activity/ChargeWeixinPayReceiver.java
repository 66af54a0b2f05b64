/*
 * Receives the WeChat Pay outcome broadcast for the payment activity. A code of "0" plays a sound
 * and opens order details. Any TAG_BROADCAST_WEIXIN_PAY intent then finishes the activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChargeWeixinPayReceiver extends BroadcastReceiver{

    final ChargePayActivity activity;

    ChargeWeixinPayReceiver(ChargePayActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
	    // Re-sent for every intent received, before the action is checked.
	    Intent intentA = new Intent("TAG_BROADCAST");//自定义Action，标记收听对象
        activity.context.sendBroadcast(intentA);//发送
		if(intent.getAction().equals("TAG_BROADCAST_WEIXIN_PAY")){
			String code = intent.getStringExtra("code");
			// A missing code or any value other than "0" skips the order screen but still finishes
			// the activity.
			if(code != null && code.equals("0")){
				ChargePayActivity.playSound(activity.context, 3, 0);
				Intent intentOrderInfo = new Intent();
                intentOrderInfo.setClass(activity.context, OrderInfoActivity.class);
                intentOrderInfo.putExtra("orderId", activity.prepayInfo);
                activity.startActivity(intentOrderInfo);
			} 
			
			activity.finish();
		}
	}

}
