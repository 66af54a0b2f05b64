/*
 * Opens the confirm dialog for one row's order, passing its order id so the confirm button can
 * request that refund.
 */
package com.jalmetor.brushcustomer.adapter;

import android.view.View;

class RefundClickListener implements View.OnClickListener
{
	final OrderListAdapter owner;
	
	private final int position;
	
	RefundClickListener(OrderListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.showConfirm("", "", "", "", owner.orders.get(position).getOrderId());
	}	
}
