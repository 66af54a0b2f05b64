/*
 * Appends a further page of orders to OrderListFragment's shared list after a load-more request,
 * and decides whether the pull-down view keeps offering another page.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.OrderListItem;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class OrderListMoreCallback implements TaskCallback<ArrayList<OrderListItem>> {
	final OrderListFragment fragment;

	OrderListMoreCallback(OrderListFragment orderlistFragment) {
		fragment = orderlistFragment;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable err, String msg,
			int code) {
		// On failure, further loading is switched off and the footer hidden before any non-empty
		// message is shown.
		fragment.pullDownView.startLoading();
		fragment.pullDownView.setLoadMoreState(false, 1);
		fragment.pullDownView.hideFooter();
		if (msg != null && msg.length() > 0) {
			if (msg.equals("")) {
				OrderListFragment.adapter.notifyDataSetChanged();
			}
			AppPreferences.showMessage(fragment.context, msg);
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<OrderListItem> result) {
		fragment.pullDownView.finishLoading();
		fragment.pullDownView.startLoading();
		// A page of 20 or more keeps load more enabled: 20 items shows the footer again, while 13
		// items, an empty page or null ends paging.
		if (result != null && !result.isEmpty()) {
			if (result.size() > 0) {
				fragment.orderList.addAll(result);
				OrderListFragment.adapter.notifyDataSetChanged();
				if (result.size() >= 20) {
					fragment.pullDownView.setLoadMoreState(true, 1);
					fragment.pullDownView.showFooter();
				} else {
					fragment.pullDownView.setLoadMoreState(false, 1);
					fragment.pullDownView.hideFooter();
				}
			}
		} else {
			OrderListFragment.adapter.notifyDataSetChanged();
			fragment.pullDownView.setLoadMoreState(false, 1);
			fragment.pullDownView.hideFooter();
		}
	}
}
