/*
 * Shows a swipeable gallery of image URLs passed in the intent, with a head bar whose centre text
 * shows the current position as "n/total". The intent's position extra picks the first page, and
 * each page change rewrites the counter. The head bar fades in at start. fadeOut, fadeIn and
 * scheduleHide run its show and hide animations, and the delayed work is posted to a handler that
 * is cleared on destroy.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.HackyViewPager;
import com.jalmetor.brushcustomer.view.HeadBar;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class ViewPagerActivity extends NetBaseActivity implements
		ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private Intent intent;
	private Handler handler;
	HeadBar headBar;
	ArrayList<String> imageUrls;
	private String name;
	private int position;
	private DisplayMetrics metrics;
	int screenHeight;
	int screenWidth;

	private void initHeadBar() {
		this.headBar = (HeadBar) findViewById(R.id.activity_userinfo_head);
		// The counter starts at "1/total"; onPageSelected corrects it when setCurrentItem moves to
		// a later page.
		this.headBar.setCenterTextText("1/" + imageUrls.size());
		this.headBar.setLeftTvText("");
		ImageView closeView = (ImageView) this.findViewById(R.id.headbar_close);
		closeView.setOnClickListener(new CloseClickListener(this));
		this.headBar
				.setOnLeftTextViewClickListener(new CloseViewClickListener(this));
	}

	final void fadeOut() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		animation.setStartOffset(1);
		animation.setAnimationListener(new HideAnimationListener(this));
		headBar.startAnimation(animation);
	}

	final void fadeIn() {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		animation.setStartOffset(1);
		animation.setAnimationListener(new ShowAnimationListener(this));
		headBar.startAnimation(animation);
	}

	final void scheduleHide() {
		// Posts a DelayedStartRunnable five seconds ahead; onDestroy removes every pending post,
		// so it cannot run after the activity is gone.
		handler.postDelayed(new DelayedStartRunnable(this), 5000);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);

		intent = getIntent();
		handler = new Handler();

		imageUrls = intent.getStringArrayListExtra("image_urls");
		// A missing extra becomes an empty list, so the counter and adapter can read its size
		// without a null check; with no images the counter reads "1/0".
		if (imageUrls == null)
			this.imageUrls = new ArrayList<String>();

		name = intent.getStringExtra("Name");
		position = intent.getIntExtra("position", 0);

		this.initHeadBar();

		fadeIn();
		pager = (HackyViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new ImagePagerAdapter(this));
		// The listener is registered before setCurrentItem, so a jump to a later start page also
		// updates the counter.
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(position);

		// 获取屏幕宽高
		metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every callback and message on this handler, including any scheduled
		// hide that is still pending.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int value) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// Pages are zero-based, so index 2 of 5 images shows "3/5".
		headBar.setCenterTextText(Integer.toString((index + 1)) + "/"
				+ imageUrls.size());
	}

	static boolean sFlag = false;

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels any toast still showing once the activity is no longer visible.
		AppPreferences.cancelToast();
	}

}
