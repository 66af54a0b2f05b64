/*
 * Tracks the title bar's show animation. sFlag is cleared when it starts, so the next tap hides
 * the bar; when it ends, the bar is made visible and an automatic hide is scheduled.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 头部展示动画的监听器
 * 
 *
 */
class ShowAnimationListener implements Animation.AnimationListener {
	
	final ViewPagerActivity activity;

	ShowAnimationListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.headBar.setVisibility(View.VISIBLE);
		activity.scheduleHide();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		ViewPagerActivity.sFlag = false;
	}

}
