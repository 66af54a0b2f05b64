/*
 * Advances the store screen's banner one page per run, wrapping back to 0 after the last image,
 * and posts to the activity's handler so the page change happens there.
 */
package com.jalmetor.brushcustomer.activity;

/**
 * 顶部自动滚动
 */
class InfoAutoScrollTask implements Runnable {

    final HomeStoreInfoActivity activity;

    InfoAutoScrollTask(HomeStoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        synchronized (activity.bannerPager) {
            activity.currentPage = (activity.currentPage + 1)
                    % activity.bannerImages.size();
            activity.handler.obtainMessage().sendToTarget();
        }
    }
}
