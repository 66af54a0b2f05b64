package com.jalmetor.brushcustomer.activity;

/**
 * 顶部自动滚动
 */
class AutoScrollTask implements Runnable {

    final HomeFragment activity;

    AutoScrollTask(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        synchronized (activity.bannerPager) {
            activity.currentPage = (activity.currentPage + 1) % activity.bannerImages.size();
            activity.pageHandler.obtainMessage().sendToTarget();
        }
    }
}
