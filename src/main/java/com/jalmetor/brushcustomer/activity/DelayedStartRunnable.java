/*
 * A posted task that fades out the image viewer's title bar, unless the static sFlag shows a hide
 * has already started.
 */
package com.jalmetor.brushcustomer.activity;

/**
 * 标题栏未隐藏时将其隐藏
 * 
 *
 */
class DelayedStartRunnable implements Runnable {
	
	final ViewPagerActivity activity;

	DelayedStartRunnable(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!ViewPagerActivity.sFlag)
			activity.fadeOut();
	}

}
