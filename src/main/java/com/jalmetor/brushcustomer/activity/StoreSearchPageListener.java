/*
 * Keeps StoreSearchActivity's view mode and switch icon in step with the selected ViewPager page:
 * page 0 sets viewMode 0 with the list-display icon, page 1 sets viewMode 1 with the map-display
 * icon, and other pages change nothing.
 */
package com.jalmetor.brushcustomer.activity;

import android.support.v4.view.ViewPager;

import com.jalmetor.brushcustomer.R;

class StoreSearchPageListener implements ViewPager.OnPageChangeListener {
    final StoreSearchActivity activity;

    StoreSearchPageListener(StoreSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int whichPage) {
        // The two scroll callbacks above are empty, so only a completed page selection updates the
        // mode.
        if (whichPage == 0) {
            activity.switchButton.setImageResource(R.drawable.icon_list_display);
            activity.viewPager.setCurrentItem(0);
            activity.viewMode = 0;
        } else if (whichPage == 1) {
            activity.switchButton.setImageResource(R.drawable.icon_map_display);
            activity.viewPager.setCurrentItem(1);
            activity.viewMode = 1;
        }
    }
}
