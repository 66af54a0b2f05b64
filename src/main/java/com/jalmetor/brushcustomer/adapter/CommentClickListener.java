/*
 * Opens the comment publishing screen for one order, passing its order and store ids as the
 * order_id and store_id extras.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Intent;
import android.view.View;

import com.jalmetor.brushcustomer.activity.OrderCommentPublish;

class CommentClickListener implements View.OnClickListener
{
	final OrderListAdapter owner;
	
	private final int position;
	
	/**
	 * Only the index is captured; the order is looked up in the adapter's list when the click
	 * happens.
	 */
	CommentClickListener(OrderListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(owner.context, OrderCommentPublish.class);
		intent.putExtra("order_id", owner.orders.get(position).getOrderId());
		intent.putExtra("store_id", owner.orders.get(position).getStoreId());
		owner.context.startActivity(intent);
	}
}
