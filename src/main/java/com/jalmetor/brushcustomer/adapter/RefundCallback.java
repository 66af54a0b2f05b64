/*
 * Reports the refund task's progress to the order list: a loading dialog while it runs, a message
 * on failure or success, and a broadcast after success.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class RefundCallback implements TaskCallback<Void>
{
	final OrderListAdapter owner;
	
	RefundCallback(OrderListAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onStart(AsyncTask<?, ?, ?> task) 
	{
		owner.showLoading("正在申请退款");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String message, int code) 
	{
		owner.hideLoading();
		
		// A failure without a message only closes the loading dialog.
		if ((message != null) && (message.length() > 0))
		{
			AppPreferences.showMessage(owner.context, message);
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) 
	{
		owner.hideLoading();
		AppPreferences.showMessage(owner.context, "");
		
		// Any receiver registered for the TAG_BROADCAST action is notified once the refund
		// succeeds.
		Intent intent = new Intent("TAG_BROADCAST");
		owner.context.sendBroadcast(intent);
	}
}
