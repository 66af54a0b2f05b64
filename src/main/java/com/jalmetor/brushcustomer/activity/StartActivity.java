/*
 * Shows a three-page guide in a ViewPager backed by GuidePagerAdapter, with
 * StartPageChangeListener attached. updatePage moves to currentPage and sets lastPage when that is
 * index 2.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jalmetor.brushcustomer.R;

public class StartActivity extends Activity {

	Context context;
	
	private ViewPager viewPager;
	private GuidePagerAdapter adapter;
	
	/**
	 * With three layouts the last index is 2, which updatePage compares against directly, so
	 * adding a page means changing that check too.
	 */
	int[] guideImages = new int[] {
			R.layout.guide_1,
			R.layout.guide_2,
			R.layout.guide_3
	};
	
	boolean lastPage = false;
	int currentPage = 0;
	
	/*
	 * Moves the pager to the current page and marks whether it is the last one.
	 */
	final void updatePage() {
		viewPager.setCurrentItem(currentPage, true);
		if (currentPage == 2) {
			lastPage = true;
		} else {
			lastPage = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		context = this;
		adapter = new GuidePagerAdapter(this);
		viewPager = (ViewPager) findViewById(R.id.startPager);
		viewPager.setAdapter(adapter);
		// The guide always opens on its first page.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new StartPageChangeListener(this));
	}
	
	@Override  
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int position = viewPager.getCurrentItem();
        outState.putInt("STATE_POSITION", position);
    }
	
}
