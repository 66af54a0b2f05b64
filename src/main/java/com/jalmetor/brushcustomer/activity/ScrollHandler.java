/*
 * Handler that, on any message, moves the store banner pager to the activity's currentPage;
 * InfoAutoScrollTask posts here after it advances that index.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final HomeStoreInfoActivity activity;

    ScrollHandler(HomeStoreInfoActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        activity.bannerPager.setCurrentItem(activity.currentPage);
    }
}
