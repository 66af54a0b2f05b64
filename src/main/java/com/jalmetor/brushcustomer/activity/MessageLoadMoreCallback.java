/*
 * Handles a load-more page for MessageActivity: it appends the returned messages to the list,
 * refreshes the adapter, and decides from the page size whether the footer and further loading
 * stay on.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.SystemMessage;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

/**
 * 底部加载回调处理类
 */
class MessageLoadMoreCallback implements TaskCallback<ArrayList<SystemMessage>> {
	
	final MessageActivity activity;

	MessageLoadMoreCallback(MessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		
		
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<SystemMessage> result) {
		
		activity.listView.stopLoading();
		
		// An empty page turns load-more off. For example, a page of 20 messages keeps it on, and a
		// page of 7 is appended and turns it off.
		if(result.size() > 0) {
			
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
		
		activity.listView.stopLoading();
		// Only an empty message turns load-more off; any other message, null included, keeps the
		// footer shown, and the toast is shown either way.
		if(msg != null && msg.equals(""))
		{
			activity.listView.setLoadMoreEnabled(false, 1);											
			activity.listView.hideFooter();
		}
		else
		{
			activity.listView.setLoadMoreEnabled(true, 1);
			activity.listView.showFooter();
		}
		AppPreferences.showToast(activity.context, msg);
	}

}
