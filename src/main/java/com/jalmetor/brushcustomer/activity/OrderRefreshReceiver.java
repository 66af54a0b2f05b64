/*
 * Reloads page 1 of an OrderListFragment whenever a "TAG_BROADCAST" intent arrives; the fragment
 * registers and unregisters it on its context.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderRefreshReceiver extends BroadcastReceiver {
	final OrderListFragment fragment;

	OrderRefreshReceiver(OrderListFragment orderListFragment) {
		fragment = orderListFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("TAG_BROADCAST")) {
			fragment.refreshOrders();
		}
	}
}
