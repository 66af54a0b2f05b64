/*
 * Publishes a rating and text comment for one order. The order and store ids come from the
 * "order_id" and "store_id" extras. The rating bar, the back button and the head-bar right button
 * get listeners built with this activity. submitComment sends the uid, ids, rating and content to
 * SubmitCommentTask with a CommentPublishCallback.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.SubmitCommentTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.HeadBar;
import com.jalmetor.brushcustomer.view.LoadingDialog;

/**
 * 发表订单评价
 */
public class OrderCommentPublish extends NetBaseActivity {
	Context context;
	EditText commentInput;
	/**
	 * Read only when submitComment runs; both stay null until assigned, and null is then sent as
	 * is.
	 */
	String content;
	String rating;
	private String orderId;
	private String storeId;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_comment);
		context = this;
		orderId = getIntent().getStringExtra("order_id");
		storeId = getIntent().getStringExtra("store_id");
		commentInput = (EditText) findViewById(R.id.content_input);
		((RatingBar) findViewById(R.id.comment_rating)).setOnRatingBarChangeListener(new CommentRatingListener(this));
		findViewById(R.id.backButton).setOnClickListener(new CommentBackClickListener(this));
		((HeadBar) findViewById(R.id.head_bar)).setOnRightButtonClickListener(new CommentSubmitListener(this));
	}

	final void submitComment() {
		// Arguments must stay in this order: uid, orderId, storeId, rating, content.
		new SubmitCommentTask(new CommentPublishCallback(this)).execute(new String[] {
				AppPreferences.getUid(context), orderId, storeId, rating, content });
	}

	/**
	 * One dialog is reused while it exists, so msg only takes effect on a new dialog.
	 */
	final void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference makes the next showLoading create a fresh dialog.
			loadingDialog = null;
		}
	}
}
