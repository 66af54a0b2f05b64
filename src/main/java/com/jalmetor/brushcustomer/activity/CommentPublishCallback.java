/*
 * Wraps the comment publishing task on OrderCommentPublish in a loading dialog that closes on
 * either outcome. A failure shows the task's message only when it is non-empty, and success
 * broadcasts a refresh and closes the screen.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class CommentPublishCallback implements TaskCallback<Void> {
	final OrderCommentPublish activity;
	
	CommentPublishCallback(OrderCommentPublish orderCommentPublish) {
		this.activity = orderCommentPublish;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("") ;
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable err, String msg,
			int code) {
		activity.dismissLoading() ;
		if (msg != null && msg.length() > 0) {
			AppPreferences.showMessage(activity.context, msg);
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
		activity.dismissLoading() ;
		AppPreferences.showMessage(activity.context, "");
		// OrderRefreshReceiver handles this action by calling refreshOrders, so the order list
		// shows the newly commented order's state.
		Intent i = new Intent("TAG_BROADCAST");
		activity.context.sendBroadcast(i);
		activity.finish() ;
	}
}
