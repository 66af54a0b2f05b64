/*
 * Tap handler for each pager photo: it toggles the viewer's title bar, fading it in when sFlag
 * marks it as hidden and fading it out otherwise.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class PhotoTapListener implements OnViewTapListener {
	
	final ImagePagerAdapter pager;

	PhotoTapListener(ImagePagerAdapter pager) {
		this.pager = pager;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if (true == ViewPagerActivity.sFlag)
			pager.activity.fadeIn();
		else
			pager.activity.fadeOut();
	}
}
