/*
 * Builds guide pages by inflating each layout id in StartActivity.guideImages, so the page count
 * is the array length. Pages whose layout contains guide_enter get a StartEnterListener, and the
 * others are plain.
 */
package com.jalmetor.brushcustomer.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.brushcustomer.R;

/**
 * 引导页
 */
class GuidePagerAdapter extends PagerAdapter {
	final StartActivity activity;

	GuidePagerAdapter(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.guideImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because the page is added to the container by hand below and the
		// page itself must be returned.
		View page = LayoutInflater.from(activity.context).inflate(activity.guideImages[position], container, false);
		View enter = page.findViewById(R.id.guide_enter);
		if (enter != null) {
			enter.setOnClickListener(new StartEnterListener(this));
		}
		container.addView(page);
		return page;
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
