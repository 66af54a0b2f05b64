/*
 * Handles the confirm tap: closes the shared dialog first, then asks the adapter to request a
 * refund for the order id it carries.
 */
package com.jalmetor.brushcustomer.adapter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	final OrderListAdapter owner;
	
	private final String text;
	
	ConfirmClickListener(OrderListAdapter owner, String text)
	{
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.confirmDialog.dismissDialog();
		owner.requestRefund(text);
	}	
}
