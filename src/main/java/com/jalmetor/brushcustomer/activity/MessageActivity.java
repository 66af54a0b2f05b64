/*
 * System message list with pull-to-refresh and paging through SystemMessageListTask, which takes
 * the page first and the user id second. The first load, later refreshes and load-more each use
 * their own callback. Tapping a row opens MessageWebActivity with that message's url and title.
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
import com.jalmetor.brushcustomer.model.SystemMessage;
import com.jalmetor.brushcustomer.task.SystemMessageListTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class MessageActivity extends NetBaseActivity implements PullDownListener, AdapterView.OnItemClickListener {
	Context context;
	PullDownView listView;
	ArrayList<SystemMessage> messages = new ArrayList<SystemMessage>();
	MessageListAdapter adapter;
	AnimationDrawable loadingIndicator;
	View loadingView;
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		context = this;
		findViewById(R.id.backButton).setOnClickListener(new MessageBackClickListener(this));
		loadingView = findViewById(R.id.loading_image);
		loadingView.setBackgroundResource(R.anim.brush_loading_pink);
		loadingIndicator = (AnimationDrawable) loadingView.getBackground();
		loadingIndicator.start();
		listView = (PullDownView) findViewById(R.id.pull_down_view);
		listView.setOnPullDownListener(this);
		adapter = new MessageListAdapter(this, context, messages);
		listView.getListView().setAdapter(adapter);
		listView.getListView().setOnItemClickListener(this);
		// The first request uses MessageRefreshCallback, while onRefresh uses
		// MessageReloadCallback, although both ask for page 1.
		new SystemMessageListTask(new MessageRefreshCallback(this)).execute("1", AppPreferences.getUid(context));
	}

	@Override
	public void onRefresh() {
		page = 1;
		new SystemMessageListTask(new MessageReloadCallback(this)).execute("1", AppPreferences.getUid(context));
	}

	@Override
	public void onLoadMore() {
		page++;
		// page advances before the request, so after a refresh the first load-more asks for page
		// 2.
		new SystemMessageListTask(new MessageLoadMoreCallback(this)).execute(String.valueOf(page), AppPreferences.getUid(context));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header rows, so those are subtracted: with one header, position 3
		// maps to message index 2, and tapping the header gives -1, which the bounds check skips.
		// Positions past the end of the list, such as a footer, are skipped too.
		int index = position - listView.getListView().getHeaderViewsCount();
		if (index >= 0 && index < messages.size()) {
			Intent intent = new Intent(context, MessageWebActivity.class);
			intent.putExtra("url", messages.get(index).getUrl());
			intent.putExtra("title", messages.get(index).getTitle());
			startActivity(intent);
		}
	}
}
