/*
 * Caches the four text views of one charge record row, found once at inflation.
 */
package com.jalmetor.brushcustomer.adapter;

import android.widget.TextView;

class ChargeRecordHolder
{
	public TextView nameView;
	
	public TextView priceView;
	
	public TextView dateView;
	
	public TextView remarkView;
}
