/*
 * Keeps the switch button's icon and switchState in step with the two-page pager; selecting any
 * page other than 0 or 1 changes nothing.
 */
package com.jalmetor.brushcustomer.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.jalmetor.brushcustomer.R;

class StorePageChangeListener implements OnPageChangeListener {

    final HomeStoreActivity activity;

    StorePageChangeListener(HomeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // switchState mirrors the selected page: the button shows nearby_list on page 0 and
        // nearby_map on page 1.
        if (arg0 == 0) {
            activity.switchButton.setImageResource(R.drawable.nearby_list);
            activity.viewPager.setCurrentItem(0);
            activity.switchState = 0;
        } else if (arg0 == 1) {
            activity.switchButton.setImageResource(R.drawable.nearby_map);
            activity.viewPager.setCurrentItem(1);
            activity.switchState = 1;
        }

    }
}
