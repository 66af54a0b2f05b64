/*
 * Closes the order list's shared confirm dialog when its cancel side is tapped, without starting
 * any refund.
 */
package com.jalmetor.brushcustomer.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final OrderListAdapter owner;
	
	CancelClickListener(OrderListAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.confirmDialog.dismissDialog();
	}	
}
