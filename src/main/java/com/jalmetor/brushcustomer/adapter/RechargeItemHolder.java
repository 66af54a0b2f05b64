/*
 * Caches the title and value text views of one recharge row.
 */
package com.jalmetor.brushcustomer.adapter;

import android.widget.TextView;

class RechargeItemHolder
{
	public TextView titleView;
	
	public TextView valueView;
}
