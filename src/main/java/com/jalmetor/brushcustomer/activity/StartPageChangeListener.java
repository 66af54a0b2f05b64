/*
 * Watches the start guide ViewPager: onPageSelected records the current page, and once scrolling
 * comes to rest the listener either leaves the guide or asks the activity to update its page
 * state.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;

class StartPageChangeListener implements ViewPager.OnPageChangeListener {
    final StartActivity activity;

    StartPageChangeListener(StartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE, reached after onPageSelected has already stored
        // the new position.
        if (state == 0) {
            // Leaving needs both the lastPage flag and page index 2, the third page; the first
            // launch is marked done before TabFragMainActivity starts with the zoom transition.
            if (activity.lastPage && activity.currentPage == 2) {
                AppPreferences.setFirstLaunch(activity.context, false);
                Intent intent = new Intent();
                intent.setClass(activity.context, TabFragMainActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                activity.finish();
            } else {
                activity.updatePage();
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;

    }
}
