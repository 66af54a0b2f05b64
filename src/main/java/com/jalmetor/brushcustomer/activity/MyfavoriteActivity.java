/*
 * Shows the user's saved stores as a paged pull-down list and opens a store's detail on tap. Every
 * request goes through load, which records the page and sends CollectionListTask the uid, the
 * stored longitude and latitude, and the page number. onCreate, pull-down and load-more each pass
 * their own callback built with this activity. The items list is shared with BrushItemAdapter.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.BrushItemAdapter;
import com.jalmetor.brushcustomer.model.StoreItem;
import com.jalmetor.brushcustomer.task.CollectionListTask;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyfavoriteActivity extends NetBaseActivity implements PullDownListener, AdapterView.OnItemClickListener {
	Context context;
	PullDownView pullDownView;
	/**
	 * Backing list handed to BrushItemAdapter at creation, so it must stay the same instance.
	 */
	ArrayList<StoreItem> items = new ArrayList<StoreItem>();
	BrushItemAdapter adapter;
	AnimationDrawable loadingAnimation;
	View loadingView;
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfavorite);
		context = this;
		findViewById(R.id.backButton).setOnClickListener(new MyfavoriteBackClickListener(this));
		loadingView = findViewById(R.id.loading_image);
		loadingView.setBackgroundResource(R.anim.brush_loading_pink);
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingAnimation.start();
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		adapter = new BrushItemAdapter(context, items);
		pullDownView.getListView().setAdapter(adapter);
		pullDownView.getListView().setOnItemClickListener(this);
		// The first page is fetched once here and not on each resume, so returning to this screen
		// keeps the current list.
		load(new MyfavoriteRefreshCallback(this), 1);
	}

	/**
	 * page is set before the task starts, e.g. load-more while on page 2 records 3 and sends "3";
	 * refresh sets it back to 1.
	 */
	private void load(TaskCallback<ArrayList<StoreItem>> callback, int pageNumber) {
		page = pageNumber;
		new CollectionListTask(callback).execute(AppPreferences.getUid(context), AppPreferences.getLng(context),
				AppPreferences.getLat(context), String.valueOf(pageNumber));
	}

	@Override
	public void onRefresh() {
		load(new MyfavoriteReloadCallback(this), 1);
	}

	@Override
	public void onLoadMore() {
		load(new MyfavoriteLoadMoreCallback(this), page + 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one header row, position 1 is items index 0; positions outside the items are
		// ignored.
		int index = position - pullDownView.getListView().getHeaderViewsCount();
		if (index >= 0 && index < items.size()) {
			Intent intent = new Intent(context, HomeStoreInfoActivity.class);
			// HomeStoreInfoActivity receives Type 1 with the store id and distance here, while
			// NeedPlansActivity opens it with Type 2 and is_pay.
			intent.putExtra("Type", 1);
			intent.putExtra("ID", items.get(index).getId());
			intent.putExtra("distance", items.get(index).getDistance());
			startActivity(intent);
		}
	}
}
