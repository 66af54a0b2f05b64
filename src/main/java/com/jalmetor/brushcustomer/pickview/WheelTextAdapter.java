/*
 * Supplies item count and text for a wheel, inflating each row from itemResource and filling the
 * TextView found by itemTextResource. Subclasses provide only getItemsCount and getItemText.
 */
package com.jalmetor.brushcustomer.pickview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// 滚轮的文字项适配器
public abstract class WheelTextAdapter {
	protected final Context context;
	private final int itemResource;
	private int itemTextResource;

	protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	/**
	 * Affects only rows built later; AbstractWheel builds its rows in setViewAdapter, so call this
	 * before that.
	 */
	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(itemResource, parent, false);
		TextView textView = (TextView) view.findViewById(itemTextResource);
		// If the row layout lacks that id, the row is returned without text instead of throwing.
		if (textView != null) {
			textView.setText(getItemText(index));
		}
		return view;
	}
}
