/*
 * Store page showing paged comments above a pay bar. Price, store, plan and service data arrive as
 * intent extras, and the pay bar is shown unless type is 3 or the "is_pay" extra is "1". Comments
 * load through StoreCommentListTask, with one callback for refresh and another for load-more.
 * Paying opens NeedsPayActivity for type 2 and waits on request code 100 to reload plan info;
 * every other type opens PayActivity.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.CommentListAdapter;
import com.jalmetor.brushcustomer.model.StoreComment;
import com.jalmetor.brushcustomer.task.StoreCommentListTask;
import com.jalmetor.brushcustomer.task.PlanInfoTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

/**
 * 门店评价列表和支付栏
 */
public class HomeStoreInfoCommentActivity extends NetBaseActivity implements PullDownListener, View.OnClickListener {
	Context context;
	PullDownView commentList;
	ArrayList<StoreComment> comments = new ArrayList<StoreComment>();
	CommentListAdapter commentAdapter;
	AnimationDrawable loadingAnimation;
	View loadingView;
	String isPay;
	View payView;
	int type;
	String storeId, priceStr, priceOriginalStr, serviceType, planId, storeName;
	int page = 1;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_store_info_comment);
		context = this;
		Intent intent = getIntent();
		// Defaults to 1 when the caller passes no "Type".
		type = intent.getIntExtra("Type", 1);
		storeId = intent.getStringExtra("store_id");
		priceStr = intent.getStringExtra("priceStr");
		priceOriginalStr = intent.getStringExtra("priceOriginalStr");
		serviceType = intent.getStringExtra("fuwutype");
		planId = intent.getStringExtra("planId");
		storeName = intent.getStringExtra("storeName");
		isPay = intent.getStringExtra("is_pay");

		findViewById(R.id.button_left).setOnClickListener(this);
		((TextView) findViewById(R.id.store_name)).setText(storeName);
		payView = findViewById(R.id.pay_layout);
		// "1".equals(isPay) is null-safe, so a missing "is_pay" extra leaves the bar visible for
		// any type other than 3.
		payView.setVisibility(type == 3 || "1".equals(isPay) ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.textview_price)).setText(priceStr);
		TextView originalPrice = (TextView) findViewById(R.id.textview_original_price);
		// The original price is struck through only when provided, e.g. "30" becomes "30元/次";
		// otherwise the view keeps its layout text.
		if (priceOriginalStr != null) {
			originalPrice.setText(priceOriginalStr + "元/次");
			originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		findViewById(R.id.button_pay).setOnClickListener(this);

		loadingView = findViewById(R.id.comment_loading_image);
		loadingView.setBackgroundResource(R.anim.brush_loading_pink);
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingAnimation.start();
		commentList = (PullDownView) findViewById(R.id.comment_list);
		commentList.setOnPullDownListener(this);
		commentAdapter = new CommentListAdapter(context, comments);
		commentList.getListView().setAdapter(commentAdapter);
		// The first load reuses onRefresh, so the first page requested is 1.
		onRefresh();
	}

	final void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		new StoreCommentListTask(new CommentRefreshCallback(this)).execute(new String[] { storeId, "1" });
	}

	@Override
	public void onLoadMore() {
		page++;
		// page is incremented before the request, so after a refresh the first load-more asks for
		// page 2.
		new StoreCommentListTask(new CommentLoadMoreCallback(this)).execute(new String[] { storeId, String.valueOf(page) });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
			finish();
			break;
		case R.id.button_pay:
			Intent intent = new Intent();
			// Type 2 puts the string service type under "type", while other types put the int type
			// under the same key.
			if (type == 2) {
				intent.setClass(context, NeedsPayActivity.class);
				intent.putExtra("priceStr", priceStr);
				intent.putExtra("store_id", storeId);
				intent.putExtra("type", serviceType);
				intent.putExtra("storeName", storeName);
				intent.putExtra("planId", planId);
				// Started for a result so that onActivityResult can reload the plan once
				// NeedsPayActivity returns.
				startActivityForResult(intent, 100);
			} else {
				intent.setClass(context, PayActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("store_id", storeId);
				intent.putExtra("planId", planId);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked, so plan info is reloaded whatever result code comes
		// back, using the longitude and latitude from AppPreferences.
		if (requestCode == 100) {
			new PlanInfoTask(new CommentStoreInfoCallback(this)).execute(new String[] { planId,
					AppPreferences.getLng(context), AppPreferences.getLat(context) });
		}
	}
}
