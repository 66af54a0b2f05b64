/*
 * Pages through HomeStoreInfoActivity's prebuilt banner ImageViews. A tap opens ViewPagerActivity
 * with every banner URL and the tapped position. Page count and views come from bannerImages,
 * while URLs come from bannerList, so the two lists must hold matching entries in the same order.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 门店图片轮播
 */
class StorePicturePagerAdapter extends PagerAdapter {
	final HomeStoreInfoActivity activity;

	StorePicturePagerAdapter(HomeStoreInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bannerImages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Views are reused, not inflated, so an image must not still be attached to another parent
		// when it is added.
		ImageView image = activity.bannerImages.get(position);
		// 点击图片打开大图浏览
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> urls = new ArrayList<String>();
				// Every banner URL is sent, so the viewer can page past the tapped image; e.g.
				// tapping page 2 of 3 opens at position 2 with all three URLs.
				for (int i = 0; i < activity.bannerList.size(); i++) {
					urls.add(activity.bannerList.get(i).getPicUrl());
				}
				Intent intent = new Intent(activity, ViewPagerActivity.class);
				intent.putStringArrayListExtra("image_urls", urls);
				intent.putExtra("position", position);
				activity.startActivity(intent);
			}
		});
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key is its own view, so identity comparison is enough.
		return view == object;
	}
}
