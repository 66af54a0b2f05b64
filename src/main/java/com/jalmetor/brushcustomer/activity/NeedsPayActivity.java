/*
 * Pays for a demand plan with WeChat or Alipay. Price, store id, type, store name and plan id come
 * from intent extras. The pay button asks OrderNumberTask for an order, and OrderCreateCallback,
 * built with this activity, receives the reply. payWithWechat starts WechatPayTask, sendWechatPay
 * hands the prepay id to WeixinPay, and payWithAlipay runs AlipayRunnable on a worker thread. A
 * receiver for "TAG_BROADCAST_WEIXIN_PAY" lives from onCreate to onDestroy.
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
import com.jalmetor.brushcustomer.task.WechatPayTask;
import com.jalmetor.brushcustomer.task.OrderNumberTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.tencent.mm.sdk.WeixinPay;

/**
 * 需求方案支付：微信、支付宝
 */
public class NeedsPayActivity extends NetBaseActivity implements View.OnClickListener {
	Context context;
	/**
	 * Acts only on messages whose what is 1; created on the main thread as a field initializer.
	 */
	Handler handler = new NeedsPayResultHandler(this);
	String orderId;
	/**
	 * 1 when the WeChat radio is checked and 2 for any other choice; it is sent as the second
	 * order parameter.
	 */
	int payType = 1;
	WxPayInfo payInfo;
	private String priceStr, storeId, type, storeName, planId;
	private LoadingDialog loadingDialog;
	private PayResultReceiver payResultReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		context = this;
		priceStr = getIntent().getStringExtra("priceStr");
		storeId = getIntent().getStringExtra("store_id");
		type = getIntent().getStringExtra("type");
		storeName = getIntent().getStringExtra("storeName");
		planId = getIntent().getStringExtra("planId");
		((TextView) findViewById(R.id.pay_title)).setText(storeName);
		((TextView) findViewById(R.id.pay_price)).setText(priceStr + "元");
		// The pay_ssb view is hidden on this screen, so only the radio-group methods remain.
		findViewById(R.id.pay_ssb).setVisibility(View.GONE);
		((RadioGroup) findViewById(R.id.pay_methods)).check(R.id.pay_weixin);
		((RadioGroup) findViewById(R.id.pay_methods)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// check runs before this listener is attached, so it does not fire for the default
			// choice; payType starting at 1 matches that default.
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				payType = checkedId == R.id.pay_weixin ? 1 : 2;
			}
		});
		findViewById(R.id.backButton).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.pay_button).setOnClickListener(this);
		payResultReceiver = new PayResultReceiver(this);
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		registerReceiver(payResultReceiver, new IntentFilter("TAG_BROADCAST_WEIXIN_PAY"));
	}

	/**
	 * Reuses an existing dialog and ignores msg in that case; a new dialog shows msg followed by
	 * "...".
	 */
	final void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	final void payWithWechat() {
		// The last argument is Unix time in seconds, e.g. 12345678 ms gives "12345"; orderId must
		// already be set.
		new WechatPayTask(new OrderDetailCallback(this)).execute(AppPreferences.getDeviceId(context), orderId,
				storeName, priceStr, String.valueOf(System.currentTimeMillis() / 1000));
	}

	final void sendWechatPay() {
		hideLoading();
		// payInfo must be set before this call, or getPrepayId throws NullPointerException.
		WeixinPay.pay(context, payInfo.getPrepayId());
	}

	final void payWithAlipay() {
		// Values are quoted and joined with &: orderId "A1", storeName "S" and price "9.9" give
		// out_trade_no="A1"&subject="S"&total_fee="9.9".
		String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + storeName + "\"&total_fee=\"" + priceStr + "\"";
		new Thread(new AlipayRunnable(this, orderInfo)).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_button) {
			// Parameter order is type, payType, uid, store id, price, plan id.
			new OrderNumberTask(new OrderCreateCallback(this)).execute(type, String.valueOf(payType),
					AppPreferences.getUid(context), storeId, priceStr, planId);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(payResultReceiver);
		super.onDestroy();
	}
}
