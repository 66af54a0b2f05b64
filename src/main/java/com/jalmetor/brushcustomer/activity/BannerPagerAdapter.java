/*
 * Feeds the home banner carousel with ImageView pages taken straight from
 * HomeFragment.bannerImages, so the page count and page views follow that list. Each page is added
 * to the pager when created, given a click listener for its position, and removed when destroyed.
 */
package com.jalmetor.brushcustomer.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 首页广告轮播
 */
class BannerPagerAdapter extends PagerAdapter {
	final HomeFragment homeFragment;

	BannerPagerAdapter(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public int getCount() {
		return homeFragment.bannerImages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = homeFragment.bannerImages.get(position);
		// A new listener is attached each time the page is instantiated, carrying this adapter and
		// the page index.
		image.setOnClickListener(new BannerClickListener(this, position));
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
