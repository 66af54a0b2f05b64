/*
 * Shows the user's charge and spending records in a pull-down list, paging through PayLogTask. A
 * refresh resets to page 1 and uses ChargeRecordLoadCallback, while loading more advances the page
 * counter and uses ChargeRecordMoreCallback; both callbacks receive this activity. The records
 * list is the same one handed to the adapter.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.ChargeRecordAdapter;
import com.jalmetor.brushcustomer.model.ChargeRecord;
import com.jalmetor.brushcustomer.task.PayLogTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

/**
 * 收支明细
 */
public class ChargeRecordActivity extends NetBaseActivity implements PullDownListener {
	Context context;
	PullDownView pullDownView;
	ArrayList<ChargeRecord> records = new ArrayList<ChargeRecord>();
	ChargeRecordAdapter adapter;
	AnimationDrawable loadingAnimation;
	View loadingIcon;
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_record);
		context = this;
		findViewById(R.id.backButton).setOnClickListener(new ChargeRecordCloseListener(this));
		loadingIcon = findViewById(R.id.loading_image);
		loadingIcon.setBackgroundResource(R.anim.brush_loading_pink);
		loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		loadingAnimation.start();
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		adapter = new ChargeRecordAdapter(context, records);
		pullDownView.getListView().setAdapter(adapter);
		// The first load reuses the refresh path, so the first request is for page 1.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		page = 1;
		new PayLogTask(new ChargeRecordLoadCallback(this)).execute(AppPreferences.getUid(context), "1");
	}

	@Override
	public void onLoadMore() {
		// The counter advances before the request: after a refresh, the first load-more asks for
		// page 2 and the next one for page 3.
		page++;
		new PayLogTask(new ChargeRecordMoreCallback(this)).execute(AppPreferences.getUid(context), String.valueOf(page));
	}
}
