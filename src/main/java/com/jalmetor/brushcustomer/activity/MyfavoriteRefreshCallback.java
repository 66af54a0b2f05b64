/*
 * Handles the first load of MyfavoriteActivity's list. In both outcomes it stops the loading
 * animation and shows the pull-down list in place of the loading view. On success it replaces all
 * rows and sets paging by page size. On failure it toasts the message, ends the refresh and
 * disables load-more, leaving any current rows.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.StoreItem;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class MyfavoriteRefreshCallback implements TaskCallback<ArrayList<StoreItem>>
{
	final MyfavoriteActivity owner;

	MyfavoriteRefreshCallback(MyfavoriteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task)
	{
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String message, int status)
	{
		// The loading view is hidden first, so an error never leaves it covering the list.
		owner.loadingAnimation.stop();
		owner.loadingView.setVisibility(View.GONE);
		owner.pullDownView.setVisibility(View.VISIBLE);

		AppPreferences.showToast(owner.context, message);

		owner.pullDownView.notifyRefreshFinished();

		owner.pullDownView.setAutoLoadMore(false, 1);
		owner.pullDownView.hideFooter();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<StoreItem> result)
	{
		owner.loadingAnimation.stop();
		owner.loadingView.setVisibility(View.GONE);
		owner.pullDownView.setVisibility(View.VISIBLE);

		owner.pullDownView.notifyLoadFinished();

		// An empty result leaves the current rows and only switches paging off.
		if (result.size() > 0)
		{
			// Clearing before addAll makes the load replace the rows rather than appending.
			owner.items.clear();
			owner.items.addAll(result);
			owner.adapter.notifyDataSetChanged();

			// A full page of 20 or more suggests more data and keeps load-more enabled.
			if (result.size() >= 20)
			{
				owner.pullDownView.setAutoLoadMore(true, 1);
				owner.pullDownView.showFooter();
			}
			else
			{
				owner.pullDownView.setAutoLoadMore(false, 1);
				owner.pullDownView.hideFooter();
			}
		}
		else
		{
			owner.pullDownView.setAutoLoadMore(false, 1);
			owner.pullDownView.hideFooter();
		}
	}
}
