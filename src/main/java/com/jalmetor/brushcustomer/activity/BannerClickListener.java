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
        if(!BannerClickListener.this.adapter.homeFragment.clickBlocked)
        {
            final Intent intent = new Intent();
            intent.putExtra("url", BannerClickListener.this.adapter.homeFragment.bannerList.get(BannerClickListener.this.position).getLinkUrl());
            intent.putExtra("title", BannerClickListener.this.adapter.homeFragment.bannerList.get(BannerClickListener.this.position).getTitle());
            intent.setClass(HomeFragment.appContext, WebViewActivity.class);
            BannerClickListener.this.adapter.homeFragment.startActivity(intent);
        }
    }

    final BannerPagerAdapter adapter;
    private final int position;
}
