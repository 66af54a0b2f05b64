/*
 * Handles the next page of favourite stores for MyfavoriteActivity by ending the footer's loading
 * state, appending rows and setting auto load-more. A page of 20 or more rows keeps paging on, and
 * a shorter or empty page turns it off and hides the footer.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.StoreItem;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class MyfavoriteLoadMoreCallback implements TaskCallback<ArrayList<StoreItem>>
{
	final MyfavoriteActivity owner;

	MyfavoriteLoadMoreCallback(MyfavoriteActivity activity)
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
		owner.pullDownView.notifyLoadFinished();

		// "数据为空" means the server has nothing further, so paging stops. Any other failure keeps
		// load-more on so the next scroll tries again.
		if (message != null && message.equals("数据为空"))
		{
			owner.pullDownView.setAutoLoadMore(false, 1);
			owner.pullDownView.hideFooter();
		}
		else
		{
			owner.pullDownView.setAutoLoadMore(true, 1);
			owner.pullDownView.showFooter();
		}

		AppPreferences.showToast(owner.context, message);
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<StoreItem> result)
	{
		owner.pullDownView.notifyLoadFinished();

		if (result.size() > 0)
		{
			// Rows are appended to the existing list, keeping all earlier pages.
			owner.items.addAll(result);
			owner.adapter.notifyDataSetChanged();

			// For example, 20 stores back leaves paging on, while 12 marks the last page.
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
