/*
 * Caches a message row's two text views so MessageListAdapter reuses them without looking them up
 * again.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.TextView;

/**
 * 缓存View控件类
 *
 */
class MessageViewHolder {
	
	final MessageListAdapter adapter;

	MessageViewHolder(MessageListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	public TextView primaryText;
	public TextView secondaryText;
}
