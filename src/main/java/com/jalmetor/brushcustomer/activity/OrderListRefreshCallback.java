/*
 * Applies the page-1 result of OrderListFragment.refreshOrders, replacing the whole list. Both
 * outcomes close the dialog, stop the loading animation, hide its image and reveal the pull-down
 * list, so the placeholder set up in initList is cleared by the first response. firstLoad silences
 * only the failure message of a request made before any response.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.adapter.OrderListAdapter;
import com.jalmetor.brushcustomer.model.OrderListItem;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class OrderListRefreshCallback implements TaskCallback<ArrayList<OrderListItem>> {
	final OrderListFragment fragment;

	OrderListRefreshCallback(OrderListFragment orderlistFragment) {
		fragment = orderlistFragment;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable err, String msg,
			int code) {
		// A failed refresh empties the list rather than leaving rows from an earlier status.
		if (fragment.orderList != null) {
			fragment.orderList.clear();
			OrderListFragment.adapter.notifyDataSetChanged();
		}
		fragment.dismissLoading();
		fragment.loadingAnimation.stop();
		fragment.loadingImage.setVisibility(View.GONE);
		fragment.pullDownView.setVisibility(View.VISIBLE);
		fragment.pullDownView.finishLoading();
		fragment.pullDownView.startLoading();
		fragment.pullDownView.setLoadMoreState(false, 1);
		fragment.pullDownView.hideFooter();
		// The first failure only clears the flag; later failures show a non-empty message.
		if (fragment.firstLoad) {
			fragment.firstLoad = false;
		} else {
			if (msg != null && msg.length() > 0) {
				AppPreferences.showMessage(fragment.context, msg);
			}
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<OrderListItem> result) {
		// Success also clears firstLoad, so only a failure before any response stays silent.
		if (fragment.firstLoad) {
			fragment.firstLoad = false;
		}
		fragment.dismissLoading();

		fragment.loadingAnimation.stop();
		fragment.loadingImage.setVisibility(View.GONE);
		fragment.pullDownView.setVisibility(View.VISIBLE);
		fragment.pullDownView.finishLoading();
		fragment.pullDownView.startLoading();
		if (result != null && !result.isEmpty()) {
			if (result.size() > 0) {
				// A new adapter and animation wrapper are attached over the same orderList before
				// it is refilled, and the static field is replaced, so the load-more callback
				// notifies this new adapter.
				OrderListFragment.adapter = new OrderListAdapter(fragment.context, fragment.orderList);
				fragment.adapterWrapper = new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(OrderListFragment.adapter);
				fragment.adapterWrapper.setAbsListView(fragment.listView);
				fragment.listView.setAdapter(fragment.adapterWrapper);

				fragment.orderList.clear();
				fragment.orderList.addAll(result);
				OrderListFragment.adapter.notifyDataSetChanged();
				// a full page of 20 means more pages may follow
				if (result.size() >= 20) {
					fragment.pullDownView.setLoadMoreState(true, 1);
					fragment.pullDownView.showFooter();
				} else {
					fragment.pullDownView.setLoadMoreState(false, 1);
					fragment.pullDownView.hideFooter();
				}
			}
		} else {
			fragment.orderList.clear();
			OrderListFragment.adapter.notifyDataSetChanged();
			fragment.pullDownView.setLoadMoreState(false, 1);
			fragment.pullDownView.hideFooter();
		}
	}
}
