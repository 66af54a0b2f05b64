/*
 * Handles a pull-to-refresh reload of MyfavoriteActivity's visible list. On success it ends the
 * load and refresh states and replaces the rows. On failure it toasts the message, ends the
 * refresh and disables load-more, keeping the rows already shown.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.StoreItem;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class MyfavoriteReloadCallback implements TaskCallback<ArrayList<StoreItem>>
{
	final MyfavoriteActivity owner;

	MyfavoriteReloadCallback(MyfavoriteActivity activity)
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
		AppPreferences.showToast(owner.context, message);
		owner.pullDownView.notifyRefreshFinished();
		owner.pullDownView.setAutoLoadMore(false, 1);
		owner.pullDownView.hideFooter();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<StoreItem> result)
	{
		owner.pullDownView.notifyLoadFinished();
		owner.pullDownView.notifyRefreshFinished();

		// An empty result keeps the old rows and stops paging.
		if (result.size() > 0)
		{
			// Clearing first makes a reload replace the rows instead of duplicating them.
			owner.items.clear();
			owner.items.addAll(result);
			owner.adapter.notifyDataSetChanged();

			// 20 or more rows re-enable load-more, and fewer mean the list is complete.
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
