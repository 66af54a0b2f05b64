package com.jalmetor.brushcustomer.adapter;

import android.widget.TextView;

class TextListHolder
{
	public TextView titleView;
	
	public TextView valueView;
}
