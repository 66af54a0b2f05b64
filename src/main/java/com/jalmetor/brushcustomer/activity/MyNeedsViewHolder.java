/*
 * Caches the four text views of one needs row so MyNeedsAdapter can rebind recycled rows without
 * searching the layout again.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.TextView;

class MyNeedsViewHolder
{
	final MyNeedsAdapter owner;

	public TextView typeView;
	public TextView titleView;
	public TextView detailView;
	public TextView countView;

	MyNeedsViewHolder(MyNeedsAdapter adapter)
	{
		owner = adapter;
	}
}
