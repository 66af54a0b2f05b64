// Stand-in for WeChat pay (a billing service that can't be had here). The pay screens hand it the
// prepay info from the server; it answers through the app's broadcast TAG_BROADCAST_WEIXIN_PAY,
// unpaid ("-2", cancelled) unless a test's own call to answerPaidForTest made it answer paid ("0").
package com.tencent.mm.sdk;

import android.content.Context;
import android.content.Intent;

public class WeixinPay {
	private static boolean paid = false;

	public static void pay(Context context, String prepayId) {
		Intent intent = new Intent("TAG_BROADCAST_WEIXIN_PAY");
		intent.putExtra("code", paid && prepayId != null ? "0" : "-2");
		context.sendBroadcast(intent);
	}

	// for tests only
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}
}
