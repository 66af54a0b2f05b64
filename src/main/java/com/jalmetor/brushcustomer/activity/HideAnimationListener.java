/*
 * Tracks the title bar's hide animation. sFlag is set to true as soon as the animation starts, so
 * taps and delayed tasks treat the bar as hidden, and the bar becomes INVISIBLE when it ends.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 头部隐藏动画的监听器
 * 
 *
 */
class HideAnimationListener implements Animation.AnimationListener {
	
	final ViewPagerActivity activity;

	HideAnimationListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		activity.headBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
		ViewPagerActivity.sFlag = true;
	}

}
