/*
 * Keeps the home banner's current page and dots in step with the pager. Each selection records the
 * page for the auto-scroll task, resets the previously marked dot and marks the new one.
 */
package com.jalmetor.brushcustomer.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.jalmetor.brushcustomer.R;

/**
 * 顶部滚动监听
 */
class PageIndicatorListener implements OnPageChangeListener {

    final HomeFragment homeFragment;
    private int selectedPosition;

    PageIndicatorListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
        this.selectedPosition = 0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int page) {
        homeFragment.currentPage = page;
        homeFragment.bannerDots.get(selectedPosition).setBackgroundResource(R.drawable.type_checked);
        homeFragment.bannerDots.get(page).setBackgroundResource(R.drawable.type_checking);
        // Remembered so the next selection knows which dot to reset; dot positions must match
        // pager pages.
        selectedPosition = page;
    }

}
