// Stand-in for the Alipay SDK (a billing service that can't be had here). It answers unpaid
// (resultStatus 6001); only a test's own call to answerPaidForTest may make it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + payInfo + "}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	// for tests only
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}
}
