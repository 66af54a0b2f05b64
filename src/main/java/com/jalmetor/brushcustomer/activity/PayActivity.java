/*
 * Pays for a store service with a password-confirmed method, WeChat or Alipay. onCreate reads the
 * type, store id and plan id, registers a WeChat pay receiver and fetches the store through
 * StoreInfoTask with PayDetailCallback. Once price is set, the pay button sends OrderNumberTask
 * with PayStatusCallback. showPasswordDialog and checkPayResult drive the SsbPayTask path using
 * tradeNo. refreshPayParams and startWxPay drive WeChat using orderNo and wxPayInfo, and
 * payByAlipay runs on a worker thread. Fields such as price, tradeNo, orderNo and wxPayInfo carry
 * state between these steps.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.StoreInfo;
import com.jalmetor.brushcustomer.model.WxPayInfo;
import com.jalmetor.brushcustomer.task.WechatPayTask;
import com.jalmetor.brushcustomer.task.SsbPayTask;
import com.jalmetor.brushcustomer.task.OrderNumberTask;
import com.jalmetor.brushcustomer.task.StoreInfoTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.tencent.mm.sdk.WeixinPay;

/**
 * 门店服务支付：刷刷币（支付密码）、微信、支付宝
 */
public class PayActivity extends NetBaseActivity implements View.OnClickListener {
	Context context;
	/**
	 * A PayResultHandler given this activity; created on the main thread as a field initializer.
	 */
	Handler handler = new PayResultHandler(this);
	StoreInfo paymentInfo;
	/**
	 * price must be non-null before the pay button does anything; originalPrice is shown struck
	 * through.
	 */
	String price, originalPrice, discountPrice;
	/**
	 * Stays 0 until the user picks a method, since no radio is checked in code.
	 */
	int payMethod = 0;
	String tradeNo;
	String orderNo;
	WxPayInfo wxPayInfo;
	PasswordDialog passwordDialog;
	private int type;
	private String storeId;
	private String planId;
	private LoadingDialog loadingDialog;
	private WeixinPayReceiver weixinPayReceiver;

	// 刷刷币支付密码对话框
	class PasswordDialog extends Dialog {
		/**
		 * An inner class that uses the activity's context, so it can only be built after onCreate
		 * sets context.
		 */
		EditText passwordEdit;

		PasswordDialog() {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_pay_password);
			passwordEdit = (EditText) findViewById(R.id.pay_password_et);
			findViewById(R.id.commit_ok).setOnClickListener(new PayConfirmListener(PayActivity.this));
			findViewById(R.id.commit_cancel).setOnClickListener(new PayResetListener(PayActivity.this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		context = this;
		// Defaults to 1 when the extra is missing, and is later sent as a String such as "1".
		type = getIntent().getIntExtra("type", 1);
		storeId = getIntent().getStringExtra("store_id");
		planId = getIntent().getStringExtra("planId");
		findViewById(R.id.backButton).setOnClickListener(new PayBackClickListener(this));
		findViewById(R.id.pay_button).setOnClickListener(this);
		((RadioGroup) findViewById(R.id.pay_methods)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// pay_weixin gives 1, pay_alipay gives 2, and any other checked id gives 0.
				payMethod = checkedId == R.id.pay_weixin ? 1 : checkedId == R.id.pay_alipay ? 2 : 0;
			}
		});
		weixinPayReceiver = new WeixinPayReceiver(this);
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		registerReceiver(weixinPayReceiver, new IntentFilter("TAG_BROADCAST_WEIXIN_PAY"));
		// Argument order is store id, uid, longitude, latitude.
		new StoreInfoTask(new PayDetailCallback(this)).execute(new String[] { storeId,
				AppPreferences.getUid(context), AppPreferences.getLng(context), AppPreferences.getLat(context) });
	}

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

	/**
	 * paymentInfo must be set first, or getStoreName throws NullPointerException.
	 */
	final void showPriceInfo() {
		((TextView) findViewById(R.id.pay_title)).setText(paymentInfo.getStoreName());
		((TextView) findViewById(R.id.pay_price)).setText(price + "元");
		TextView original = (TextView) findViewById(R.id.pay_original_price);
		original.setText(originalPrice + "元");
		// setFlags replaces every paint flag with strike-through alone, clearing any flags the
		// text paint had before.
		original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	final void showPasswordDialog() {
		dismissLoading();
		// A new dialog is built on each call instead of reusing the earlier one.
		passwordDialog = new PasswordDialog();
		passwordDialog.show();
	}

	final void checkPayResult(String password) {
		// tradeNo must already be set; the password is sent as typed.
		new SsbPayTask(new BrushCoinPayCallback(this)).execute(tradeNo, AppPreferences.getUid(context), password);
	}

	final void refreshPayParams() {
		// Uses orderNo, a separate field from the tradeNo used by checkPayResult; the last
		// argument is Unix time in seconds, e.g. 12345678 ms gives "12345".
		new WechatPayTask(new PayOrderCallback(this)).execute(AppPreferences.getDeviceId(context), orderNo,
				paymentInfo.getStoreName(), price, String.valueOf(System.currentTimeMillis() / 1000));
	}

	final void startWxPay() {
		dismissLoading();
		// wxPayInfo must be set before this call.
		WeixinPay.pay(context, wxPayInfo.getPrepayId());
	}

	final void payByAlipay() {
		// orderNo "A1", store name "S" and price "9.9" give
		// out_trade_no="A1"&subject="S"&total_fee="9.9".
		String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + paymentInfo.getStoreName()
				+ "\"&total_fee=\"" + price + "\"";
		// The runnable runs on its own thread, off the main thread.
		new Thread(new PayTaskRunnable(this, orderInfo)).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_button && price != null) {
			// A null planId is sent as "", so the sixth parameter is never null.
			new OrderNumberTask(new PayStatusCallback(this)).execute(String.valueOf(type), String.valueOf(payMethod),
					AppPreferences.getUid(context), storeId, price, planId == null ? "" : planId);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(weixinPayReceiver);
		super.onDestroy();
	}
}
