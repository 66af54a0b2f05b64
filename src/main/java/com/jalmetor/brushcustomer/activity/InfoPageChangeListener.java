/*
 * Keeps the store banner's page index and indicator dots in step with the pager. On each selection
 * it records the page, restores the previous dot's background and marks the new dot.
 */
package com.jalmetor.brushcustomer.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.jalmetor.brushcustomer.R;

/**
 * 顶部滚动监听
 */
class InfoPageChangeListener implements OnPageChangeListener {

    final HomeStoreInfoActivity activity;
    /**
     * Index of the dot marked last; starting at 0 assumes the first dot is marked before any
     * selection.
     */
    private int selectedPosition;

    InfoPageChangeListener(HomeStoreInfoActivity activity) {
        this.activity = activity;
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
        activity.currentPage = page;
        activity.indicatorDots.get(selectedPosition).setBackgroundResource(
                R.drawable.type_checked);

        activity.indicatorDots.get(page).setBackgroundResource(
                R.drawable.type_checking);
        selectedPosition = page;
    }

}
