/*
 * Handles a pull-down refresh for MessageActivity: on either outcome it stops the loading
 * indicator and swaps the loading view for the list, then on success it replaces the messages with
 * the returned ones and sets load-more from the page size.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.SystemMessage;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

/**
 * 下拉刷新回调处理类
 */
class MessageRefreshCallback implements TaskCallback<ArrayList<SystemMessage>> {
	
	final MessageActivity activity;

	MessageRefreshCallback(MessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		
		
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<SystemMessage> result) {
		
		activity.loadingIndicator.stop();
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);	
		activity.listView.stopLoading();
		
		// An empty result keeps the old messages and turns load-more off; 20 or more messages
		// replace them and leave load-more on.
		if(result.size() > 0) {
			
			activity.messages.clear();
			activity.messages.addAll(result);
			activity.adapter.notifyDataSetChanged();
			
			if(result.size() >= 20) {
				
				activity.listView.setLoadMoreEnabled(true, 1);
				activity.listView.showFooter();
			}
			else {
				
				activity.listView.setLoadMoreEnabled(false, 1);											
				activity.listView.hideFooter();
			}
		}
		else {
			
			activity.listView.setLoadMoreEnabled(false, 1);											
			activity.listView.hideFooter();				
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String msg,
			int errorCode) {
		
		activity.loadingIndicator.stop();
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		AppPreferences.showToast(activity.context, msg);
		// On failure load-more is always turned off, and only an empty message also clears the
		// shown messages; a null or other message keeps them.
		activity.listView.stopRefresh();
		activity.listView.setLoadMoreEnabled(false, 1);											
		activity.listView.hideFooter();
		
		if(msg != null && msg.equals(""))
		{
			activity.messages.clear();
			activity.adapter.notifyDataSetChanged();
		}
	}

}
