/*
 * Back button handler for the comment screen: hides the soft keyboard first, then finishes the
 * activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class CommentBackClickListener implements View.OnClickListener {
	final OrderCommentPublish activity;

	CommentBackClickListener(OrderCommentPublish orderCommentPublish) {
		activity = orderCommentPublish;
	}

	@Override
	public void onClick(View v) {
		AppPreferences.hideKeyboard(activity.context);
		activity.finish();
	}
}
