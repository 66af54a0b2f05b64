/*
 * Checks the comment text before OrderCommentPublish submits it.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.Button;

import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ButtonListener;

class CommentSubmitListener implements ButtonListener {
	final OrderCommentPublish activity;
	
	CommentSubmitListener(OrderCommentPublish orderCommentPublish) {
		this.activity = orderCommentPublish;
	}

	@Override
	public void onButtonSelected(Button b) {
		AppPreferences.hideKeyboard(activity.context);
		// The text is kept in activity.content for submitComment to use; only non-empty text is
		// submitted, and empty text just shows a message.
		activity.content = activity.commentInput.getEditableText().toString() ;
		if (activity.content != null && activity.content.length() > 0) {
			activity.submitComment() ;
		} else {
			AppPreferences.showMessage(activity.context, "");
		}
	}
}
