/*
 * Handler that moves the fragment's banner pager to currentPage whenever any message arrives. The
 * message's contents are ignored, so currentPage must already hold the target page when a message
 * is handled.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

final class PageSwitchHandler extends Handler {
    PageSwitchHandler(final HomeFragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }


    @Override
    @SuppressLint("HandlerLeak") public void handleMessage(final Message msg) {
        this.homeFragment.bannerPager
                .setCurrentItem(this.homeFragment.currentPage);
    }

    final HomeFragment homeFragment;
}
