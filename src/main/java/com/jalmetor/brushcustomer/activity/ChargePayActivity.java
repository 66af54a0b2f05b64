/*
 * Screen for buying 刷刷币, with the count and price passed in as the "num" and "price" extras. The
 * pay button sends the user id, chosen method, price and count through PayNumberTask. retryPay,
 * launchWxPay and payWithAlipay read outTradeNo, prepayInfo and wxPayInfo from fields, so those
 * fields must be filled before the methods run. A WeChat pay broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.WxPayInfo;
import com.jalmetor.brushcustomer.task.PayNumberTask;
import com.jalmetor.brushcustomer.task.WechatPayTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.tencent.mm.sdk.WeixinPay;

/**
 * 充值刷刷币：微信、支付宝
 */
public class ChargePayActivity extends NetBaseActivity implements View.OnClickListener {
	Context context;
	Handler handler = new ChargePayResultHandler(this);
	/**
	 * 0 means WeChat and 1 means the other radio choice; it starts at 0 to match the WeChat button
	 * checked in onCreate.
	 */
	int payType = 0;
	String outTradeNo;
	String prepayInfo;
	WxPayInfo wxPayInfo;
	private String num;
	private String price;
	private LoadingDialog loadingDialog;
	private ChargeWeixinPayReceiver weixinPayReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		context = this;
		num = getIntent().getStringExtra("num");
		price = getIntent().getStringExtra("price");
		((TextView) findViewById(R.id.pay_title)).setText(num + "刷刷币");
		((TextView) findViewById(R.id.pay_price)).setText(price + "元");
		findViewById(R.id.pay_ssb).setVisibility(View.GONE);
		((RadioGroup) findViewById(R.id.pay_methods)).check(R.id.pay_weixin);
		((RadioGroup) findViewById(R.id.pay_methods)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				payType = checkedId == R.id.pay_weixin ? 0 : 1;
			}
		});
		findViewById(R.id.backButton).setOnClickListener(new ChargePayCancelListener(this));
		findViewById(R.id.pay_button).setOnClickListener(this);
		// The receiver listens for the "TAG_BROADCAST_WEIXIN_PAY" action; without the matching
		// unregister in onDestroy it would leak with the activity.
		weixinPayReceiver = new ChargeWeixinPayReceiver(this);
		registerReceiver(weixinPayReceiver, new IntentFilter("TAG_BROADCAST_WEIXIN_PAY"));
	}

	/**
	 * Passes the arguments unchanged to HomeStoreActivity.playSound.
	 */
	static void playSound(Context context, int soundID, int loop) {
		HomeStoreActivity.playSound(context, soundID, loop);
	}

	/**
	 * The message is applied only when the dialog is created; while one exists, a different msg is
	 * ignored until dismissLoading clears it.
	 */
	final void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	final void retryPay() {
		// prepayInfo is set to the current order number before the request is sent.
		prepayInfo = outTradeNo;
		// The last argument is the current time in whole seconds, e.g. 1234567890123 ms gives
		// "1234567890".
		new WechatPayTask(new ChargeDataCallback(this)).execute(AppPreferences.getDeviceId(context), outTradeNo,
				num + "刷刷币", price, String.valueOf(System.currentTimeMillis() / 1000));
	}

	final void launchWxPay() {
		// The loading dialog is closed before WeChat takes over; wxPayInfo must already be set, or
		// getPrepayId throws a NullPointerException.
		dismissLoading();
		WeixinPay.pay(context, wxPayInfo.getPrepayId());
	}

	final void payWithAlipay() {
		prepayInfo = outTradeNo;
		// Example: outTradeNo "A1", num "10" and price "9.9" give
		// out_trade_no="A1"&subject="10刷刷币"&total_fee="9.9".
		String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + num + "刷刷币\"&total_fee=\"" + price + "\"";
		// AlipayTaskRunnable runs on its own thread, off the UI thread.
		new Thread(new AlipayTaskRunnable(this, orderInfo)).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_button) {
			// Arguments in order: user id, payType as "0" or "1", price, count.
			new PayNumberTask(new PayNumberCallback(this)).execute(AppPreferences.getUid(context),
					String.valueOf(payType), price, num);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(weixinPayReceiver);
		super.onDestroy();
	}
}
