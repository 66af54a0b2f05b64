/*
 * Lists the store plans offered for one demand, lets the user cancel that demand, and opens a
 * plan's store page on tap. The demand id comes from the "ID" extra and is sent with a page number
 * to StorePlanListTask. The first load, pull-down and load-more each pass a different callback
 * built with this activity. The cancel button opens a confirm dialog whose two buttons get
 * listeners holding this activity, and showLoading and hideLoading share one progress dialog.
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
import com.jalmetor.brushcustomer.model.StorePlan;
import com.jalmetor.brushcustomer.task.StorePlanListTask;
import com.jalmetor.brushcustomer.view.DialogHelper;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

/**
 * 需求的方案列表，可取消需求
 */
public class NeedPlansActivity extends NetBaseActivity implements PullDownListener, AdapterView.OnItemClickListener {
	Context context;
	/**
	 * Null if the starting intent has no "ID" extra; it is still passed to every request.
	 */
	String needId;
	PullDownView pullDownView;
	ArrayList<StorePlan> items = new ArrayList<StorePlan>();
	NeedPlansAdapter adapter;
	AnimationDrawable loadingAnimation;
	View loadingView;
	DialogHelper confirmDialog;
	private LoadingDialog loadingDialog;
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_need_plans);
		context = this;
		needId = getIntent().getStringExtra("ID");
		findViewById(R.id.backButton).setOnClickListener(new NeedPlansBackClickListener(this));
		// The listener uses confirmDialog, which is assigned a few lines later; this works because
		// no click can arrive before onCreate returns.
		findViewById(R.id.cancel_need_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.showConfirmDialog("取消需求", "确定要取消这个需求吗？", "取消", "确定");
				// Listeners are set after showConfirmDialog on every click, so each showing gets
				// fresh listeners on the helper's leftText and rightText.
				confirmDialog.leftText.setOnClickListener(new DismissClickListener(NeedPlansActivity.this));
				confirmDialog.rightText.setOnClickListener(new CancelNeedClickListener(NeedPlansActivity.this));
			}
		});
		confirmDialog = new DialogHelper(context);
		loadingView = findViewById(R.id.loading_image);
		loadingView.setBackgroundResource(R.anim.brush_loading_pink);
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingAnimation.start();
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		adapter = new NeedPlansAdapter(this, context, items);
		pullDownView.getListView().setAdapter(adapter);
		pullDownView.getListView().setOnItemClickListener(this);
		new StorePlanListTask(new PlansRefreshCallback(this)).execute(needId, "1");
	}

	/**
	 * A dialog is created only when none exists, so if one is already showing msg is ignored; e.g.
	 * "Cancelling" is shown as "Cancelling...".
	 */
	final void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	/**
	 * Clearing the reference makes the next showLoading build a new dialog that shows its own
	 * message.
	 */
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		new StorePlanListTask(new PlansPageCallback(this)).execute(needId, "1");
	}

	@Override
	public void onLoadMore() {
		// page advances before the request, e.g. from 1 to 2 so "2" is sent; onRefresh resets it
		// to 1.
		page++;
		new StorePlanListTask(new PlansMoreCallback(this)).execute(needId, String.valueOf(page));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - pullDownView.getListView().getHeaderViewsCount();
		if (index >= 0 && index < items.size()) {
			Intent intent = new Intent(context, HomeStoreInfoActivity.class);
			// Type 2 opens the store page with the plan id and its is_pay value.
			intent.putExtra("Type", 2);
			intent.putExtra("ID", items.get(index).getId());
			intent.putExtra("is_pay", items.get(index).getIsPay());
			startActivity(intent);
		}
	}
}
