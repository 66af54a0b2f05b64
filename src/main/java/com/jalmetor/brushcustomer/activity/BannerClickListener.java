/*
 * Click handler for one banner page. Unless the fragment's clickBlocked flag is set, it opens
 * WebViewActivity with the banner's link and title, read from the fragment's current bannerList at
 * this listener's fixed position.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.view.View;

final class BannerClickListener implements View.OnClickListener {

    BannerClickListener(final BannerPagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if(!adapter.homeFragment.clickBlocked)
        {
            final Intent intent = new Intent();
            intent.putExtra("url", adapter.homeFragment.bannerList.get(position).getLinkUrl());
            intent.putExtra("title", adapter.homeFragment.bannerList.get(position).getTitle());
            intent.setClass(HomeFragment.appContext, WebViewActivity.class);
            adapter.homeFragment.startActivity(intent);
        }
    }

    final BannerPagerAdapter adapter;
    private final int position;
}
