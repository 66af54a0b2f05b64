/*
 * Handles the result of a next-page request from StoreListFragment.loadNextPage, appending to the
 * fragment's shared stores list and setting whether another page is offered.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.StoreItem;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class StoreListMoreCallback implements
		TaskCallback<ArrayList<StoreItem>> {

	final StoreListFragment owner;

	StoreListMoreCallback(StoreListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {

	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String msg, int code) {
		// loadNextPage does not show the dialog, so this path leaves it alone; load-more is turned
		// off and msg, or the fixed fallback text, is shown.
		owner.pullDownView.startLoading();
		owner.pullDownView.setLoadMoreState(false, 1);
		owner.pullDownView.hideFooter();
		if (msg != null && msg.length() > 0) {
			AppPreferences.showMessage(owner.context, msg);
		} else {
			if ("请求失败" != null
					&& "请求失败".length() > 0) {
				AppPreferences.showMessage(owner.context,
						"请求失败");
			}
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task,
			ArrayList<StoreItem> results) {
		owner.pullDownView.finishLoading();
		owner.pullDownView.startLoading();
		// An empty page leaves existing rows in place and turns load-more off.
		if (results == null || results.isEmpty() || results.size() <= 0) {
			owner.pullDownView.setLoadMoreState(false, 1);
			owner.pullDownView.hideFooter();
		} else {
			// Appends rather than replaces, so rows from earlier pages stay; the same 20-result
			// rule as the first page decides whether another page is offered.
			owner.stores.addAll(results);
			owner.adapter.notifyDataSetChanged();
			if (results.size() >= 20) {
				owner.pullDownView.setLoadMoreState(true, 1);
				owner.pullDownView.showFooter();
			} else {
				owner.pullDownView.setLoadMoreState(false, 1);
				owner.pullDownView.hideFooter();
			}
		}
	}

}
