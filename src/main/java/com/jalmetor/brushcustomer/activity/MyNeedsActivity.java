/*
 * Lists the signed-in user's demands in a paged pull-down list and opens a demand's plans on tap.
 * Every load runs UserDemandListTask with the stored uid and a page number. A different callback
 * built with this activity handles each kind of load: resume, pull-down refresh and load-more. The
 * items list, the adapter and page are shared by these paths.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.NeedItem;
import com.jalmetor.brushcustomer.task.UserDemandListTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

/**
 * 我的需求
 */
public class MyNeedsActivity extends NetBaseActivity implements PullDownListener, AdapterView.OnItemClickListener {
	Context context;
	PullDownView pullDownView;
	/**
	 * Backing list handed to MyNeedsAdapter at creation; replacing the instance would detach it
	 * from the adapter.
	 */
	ArrayList<NeedItem> items = new ArrayList<NeedItem>();
	MyNeedsAdapter adapter;
	AnimationDrawable loadingAnimation;
	View loadingView;
	/**
	 * Last page requested, counted from 1.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_needs);
		context = this;
		findViewById(R.id.backButton).setOnClickListener(new MyNeedsBackClickListener(this));
		loadingView = findViewById(R.id.loading_image);
		loadingView.setBackgroundResource(R.anim.brush_loading_pink);
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingAnimation.start();
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		adapter = new MyNeedsAdapter(this, context, items);
		pullDownView.getListView().setAdapter(adapter);
		pullDownView.getListView().setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		// onResume also runs right after onCreate, so this is the first load as well as a reload
		// each time the screen returns to the front; page is reset to 1 every time.
		new UserDemandListTask(new MyNeedsRefreshCallback(this)).execute(AppPreferences.getUid(context), "1");
	}

	@Override
	public void onRefresh() {
		page = 1;
		new UserDemandListTask(new MyNeedsReloadCallback(this)).execute(AppPreferences.getUid(context), "1");
	}

	@Override
	public void onLoadMore() {
		// page advances before the request is sent, e.g. 1 becomes 2 and "2" is requested;
		// onRefresh and onResume put it back to 1.
		page++;
		new UserDemandListTask(new MyNeedsLoadMoreCallback(this)).execute(AppPreferences.getUid(context), String.valueOf(page));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions: with one header, position 1 maps to items index 0; taps on
		// the header or on rows past the items fail the range check and do nothing.
		int index = position - pullDownView.getListView().getHeaderViewsCount();
		if (index >= 0 && index < items.size()) {
			Intent intent = new Intent(context, NeedPlansActivity.class);
			// NeedPlansActivity reads this as a String extra under the same "ID" key.
			intent.putExtra("ID", items.get(index).getId());
			startActivity(intent);
		}
	}
}
