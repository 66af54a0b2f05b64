/*
 * Turns the rating bar value into the string score kept on the activity for submission.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.RatingBar;

import com.jalmetor.brushcustomer.util.Logger;

class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
	final OrderCommentPublish activity;
	
	CommentRatingListener(OrderCommentPublish orderCommentPublish) {
		this.activity = orderCommentPublish;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Doubles and truncates toward zero: 3.5 stars gives "7", while 2.25 gives 4.5 and then
		// "4".
		activity.rating = String.valueOf((int)(rating * 2)) ;
		Logger.logError("", activity.rating) ;
	}
}
