/*
 * Handles the first load of MyNeedsActivity's list. In both outcomes it stops the loading
 * animation and swaps the loading view for the pull-down list. On success it replaces all rows and
 * sets paging by page size. On failure it toasts the message, ends the refresh and disables
 * load-more.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.NeedItem;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class MyNeedsRefreshCallback implements TaskCallback<ArrayList<NeedItem>>
{
	final MyNeedsActivity owner;

	MyNeedsRefreshCallback(MyNeedsActivity activity)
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
		// The loading view is hidden before anything else, so it does not stay on screen after an
		// error.
		owner.loadingAnimation.stop();
		owner.loadingView.setVisibility(View.GONE);
		owner.pullDownView.setVisibility(View.VISIBLE);

		AppPreferences.showToast(owner.context, message);

		owner.pullDownView.notifyRefreshFinished();

		owner.pullDownView.setAutoLoadMore(false, 1);
		owner.pullDownView.hideFooter();

		// Only the "数据为空" failure empties the list, and other errors leave the current rows shown.
		if (message != null && message.equals("数据为空"))
		{
			owner.items.clear();
			owner.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<NeedItem> result)
	{
		owner.loadingAnimation.stop();
		owner.loadingView.setVisibility(View.GONE);
		owner.pullDownView.setVisibility(View.VISIBLE);

		owner.pullDownView.notifyLoadFinished();

		// An empty result leaves existing rows in place and only turns paging off.
		if (result.size() > 0)
		{
			// Clearing first makes the load replace the rows instead of appending to them.
			owner.items.clear();
			owner.items.addAll(result);
			owner.adapter.notifyDataSetChanged();

			// The same 20-row rule as load-more applies: a full page keeps paging on.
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
