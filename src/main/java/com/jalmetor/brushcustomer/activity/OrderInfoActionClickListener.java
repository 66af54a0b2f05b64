/*
 * Opens the order screen's verification dialog whenever the action view is clicked; nothing else
 * happens here.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class OrderInfoActionClickListener implements View.OnClickListener {
	final OrderInfoActivity activity;
	
	OrderInfoActionClickListener(OrderInfoActivity orderInfoActivity) {
		this.activity = orderInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.verifyDialog.showDialog() ;
	}
}
