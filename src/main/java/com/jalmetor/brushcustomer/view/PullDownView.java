/*
 * Vertical layout holding a ScrollOverListView, registered as that list's scroll-over listener,
 * plus a footer row that starts load-more. A refresh is reported to the PullDownListener when a
 * touch ends while the static pendingRefresh flag is set. Load-more runs when the footer is
 * clicked, or when the list reaches its bottom with auto load-more on and the footer attached.
 * Callers signal completion through the notify methods, which post messages to handler; the alias
 * methods each forward to one of these.
 */
package com.jalmetor.brushcustomer.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;

// 下拉刷新、上拉（或点击底部）加载更多的列表
public class PullDownView extends LinearLayout implements OnScrollOverListener {
	/**
	 * Message codes posted to handler when a refresh or a load-more has finished.
	 */
	static final int WHAT_REFRESH_DONE = 3;
	static final int WHAT_LOAD_MORE_DONE = 5;

	/**
	 * While true, footer clicks and reaching the bottom both leave load-more alone.
	 */
	boolean isLoadingMore = false;
	ImageView loadingIcon;
	View loadingLayout;
	ScrollOverListView listView;
	TextView footerText;
	View footerProgress;
	View footerImage;
	/**
	 * Both are given this view; listener starts as a PullDownEmptyListener, so onRefresh and
	 * onLoadMore have a target before setOnPullDownListener is called.
	 */
	Handler handler = new PullDownHandler(this);
	PullDownListener listener = new PullDownEmptyListener(this);

	private LinearLayout footerView;
	/**
	 * Whether footerView is attached, so showFooter and hideFooter add or remove it only once
	 * each.
	 */
	private boolean footerShown = false;
	private boolean autoLoadMore = false;

	public PullDownView(Context context) {
		super(context);
		init(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// pendingRefresh is static and shared by every list; clearing it here keeps a flag left by
		// an earlier list from setting off a refresh on this one's first touch-up.
		ScrollOverListView.pendingRefresh = false;
		listView = new ScrollOverListView(context);
		listView.setOnScrollOverListener(this);
		listView.addHeader();
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		loadingIcon = new ImageView(context);
		loadingIcon.setImageResource(R.drawable.refresh23);
		footerProgress = new ProgressBar(context);
		footerProgress.setVisibility(View.GONE);
		LinearLayout footerLabel = new LinearLayout(context);
		footerLabel.setGravity(Gravity.CENTER_VERTICAL);
		footerImage = new ImageView(context);
		((ImageView) footerImage).setImageResource(R.drawable.refresh23);
		footerText = new TextView(context);
		footerText.setText(R.string.trial_play_list_header);
		footerLabel.addView(footerImage);
		footerLabel.addView(footerText);
		// The image-and-text row, which notifyLoadFinished makes visible again.
		loadingLayout = footerLabel;
		footerView.addView(loadingIcon);
		footerView.addView(footerProgress);
		footerView.addView(footerLabel);
		// A click first goes to PullDownClickListener, then asks listener to load more; a click
		// while isLoadingMore is true does neither.
		final PullDownClickListener clickListener = new PullDownClickListener(this);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLoadingMore) {
					clickListener.onClick(v);
					listener.onLoadMore();
				}
			}
		});
	}

	public ListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(PullDownListener listener) {
		this.listener = listener;
	}

	// 是否还有更多数据可以加载（几个名字，同一件事）
	public void setLoadMoreState(boolean enable, int index) {
		autoLoadMore = enable;
	}

	public void setAutoLoadMore(boolean enable, int index) {
		setLoadMoreState(enable, index);
	}

	public void setFooterEnabled(boolean enable, int index) {
		setLoadMoreState(enable, index);
	}

	public void setLoadMoreEnabled(boolean enable, int index) {
		setLoadMoreState(enable, index);
	}

	/**
	 * A second call while shown does nothing, so the footer is never added twice; removal works
	 * the same way in reverse.
	 */
	public void showFooter() {
		if (!footerShown) {
			listView.addFooterView(footerView);
			footerShown = true;
		}
	}

	public void hideFooter() {
		if (footerShown) {
			listView.removeFooterView(footerView);
			footerShown = false;
		}
	}

	// 可以上拉加载更多（显示、隐藏底部）
	public void enablePullLoad() {
		showFooter();
	}

	public void disablePullLoad() {
		hideFooter();
	}

	// 刷新完成
	public void notifyRefreshFinished() {
		// Only posts WHAT_REFRESH_DONE; sendEmptyMessage can be called from any thread, and
		// PullDownHandler does the work on its own looper.
		handler.sendEmptyMessage(WHAT_REFRESH_DONE);
	}

	public void notifyRefreshDone() {
		notifyRefreshFinished();
	}

	public void stopRefresh() {
		notifyRefreshFinished();
	}

	public void finishLoading() {
		notifyRefreshFinished();
	}

	// 加载更多完成
	public void notifyLoadFinished() {
		// Stops the icon's animation when its drawable is an AnimationDrawable, restores the still
		// image and shows the label row before posting WHAT_LOAD_MORE_DONE.
		if (loadingIcon.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) loadingIcon.getDrawable()).stop();
		}
		loadingIcon.setImageResource(R.drawable.refresh23);
		loadingLayout.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(WHAT_LOAD_MORE_DONE);
	}

	public void notifyLoadMoreDone() {
		notifyLoadFinished();
	}

	public void stopLoadMore() {
		notifyLoadFinished();
	}

	public void startLoading() {
		notifyLoadFinished();
	}

	public void stopLoading() {
		notifyLoadFinished();
	}

	public void enableOverScroll() {
		// Sets the list's scrollOverEnabled field directly; disableOverScroll and stopOverScroll
		// clear it.
		listView.scrollOverEnabled = true;
	}

	public void disableOverScroll() {
		listView.scrollOverEnabled = false;
	}

	public void stopOverScroll() {
		disableOverScroll();
	}

	/**
	 * Touch down, intercept and scroll-over are left to the list; each returns false.
	 */
	public boolean onTouchDown(MotionEvent ev) {
		return false;
	}

	public boolean onInterceptTouch(MotionEvent ev, int dy) {
		return false;
	}

	public boolean onScrollOver(int dy) {
		return false;
	}

	public boolean onTouchUp(MotionEvent ev) {
		// The shared flag is cleared before onRefresh is called, so a later touch-up without a new
		// pull does not refresh again.
		if (ScrollOverListView.pendingRefresh) {
			ScrollOverListView.pendingRefresh = false;
			listener.onRefresh();
		}
		return false;
	}

	public void onScrollOverBottom() {
		// Goes through performClick, so it takes the same path and isLoadingMore guard as a tap;
		// it also needs auto load-more on and the footer attached.
		if (autoLoadMore && footerShown && !isLoadingMore) {
			footerView.performClick();
		}
	}
}
