/*
 * Callback for the banner list request. On success it replaces the fragment's bannerList with the
 * result and calls showBanners, which builds the pager and starts auto-scrolling. Start and
 * failure leave the fragment unchanged.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.BannerItem;
import com.jalmetor.brushcustomer.task.TaskCallback;

import java.util.ArrayList;

final class BannerLoadCallback implements TaskCallback<ArrayList<BannerItem>> {
    BannerLoadCallback(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @Override
    public void onFailure(final AsyncTask<?, ?, ?> task, final Throwable error,final String message, final int responseCode) {


        final String msg = (message == null || message.length() <= 0 ? "请求失败"
                : message);
    }
    @Override
    public void onStart(final AsyncTask<?, ?, ?> task) {
    }
    @Override
    public void onSuccess(final AsyncTask<?, ?, ?> task,final ArrayList<BannerItem> result) {
        // The list must be assigned before showBanners runs, because that method creates one image
        // view per entry of bannerList.
        this.homeFragment.bannerList = result;
        this.homeFragment
                .showBanners();

    }

    final HomeFragment homeFragment;
}
