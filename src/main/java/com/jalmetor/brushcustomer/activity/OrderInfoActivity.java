/*
 * Loads one order by the "orderId" extra and shows its store name, number, price, status and time.
 * OrderInfoTask gets an OrderInfoCallback built with this activity. The order-code button gets a
 * listener holding this activity. VerifyDialog reads the orderInfo field and shows nothing while
 * it is null.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.OrderInfo;
import com.jalmetor.brushcustomer.task.OrderInfoTask;
import com.jalmetor.brushcustomer.view.DialogHelper;
import com.jalmetor.brushcustomer.view.LoadingDialog;

/**
 * 订单详情
 */
public class OrderInfoActivity extends NetBaseActivity {
	Context context;
	OrderInfo orderInfo;
	VerifyDialog verifyDialog;
	private LoadingDialog loadingDialog;

	// 消费码对话框
	class VerifyDialog {
		/**
		 * Built when a VerifyDialog is created and uses context, so VerifyDialog must be
		 * constructed after context is set, as onCreate does.
		 */
		final DialogHelper helper = new DialogHelper(context);

		void showDialog() {
			// Does nothing until orderInfo is set, e.g. when tapped before the order has loaded.
			if (orderInfo != null) {
				helper.showContentDialog("消费码", orderInfo.getOrderNumber(), "确定");
				helper.confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						helper.dismissDialog();
					}
				});
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		context = this;
		// Must follow context = this, since the dialog helper is built from context.
		verifyDialog = new VerifyDialog();
		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.order_code_button).setOnClickListener(new OrderInfoActionClickListener(this));
		new OrderInfoTask(new OrderInfoCallback(this)).execute(getIntent().getStringExtra("orderId"));
	}

	/**
	 * One dialog is reused while it exists, so msg only applies to a new one.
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

	/**
	 * Writes only the views and leaves the orderInfo field untouched; a price of "20" shows as
	 * "金额：20元", and a null price shows as "金额：null元".
	 */
	final void showOrderInfo(OrderInfo info) {
		((TextView) findViewById(R.id.order_store_name)).setText(info.getStoreName());
		((TextView) findViewById(R.id.order_number)).setText("订单号：" + info.getOrderNumber());
		((TextView) findViewById(R.id.order_price)).setText("金额：" + info.getPrice() + "元");
		((TextView) findViewById(R.id.order_status)).setText(info.getStatus());
		((TextView) findViewById(R.id.order_time)).setText(info.getCreateTime());
	}
}
