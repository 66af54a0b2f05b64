/*
 * Advances the home fragment's banner one page per run and posts an empty message so the
 * fragment's handler shows the new page.
 */
package com.jalmetor.brushcustomer.activity;

/**
 * 顶部自动滚动
 */
class AutoScrollTask implements Runnable {

    final HomeFragment homeFragment;

    AutoScrollTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {

        synchronized (homeFragment.bannerPager) {
            // Wraps around: with 3 images, page 2 becomes 0. At least one image is needed; a size
            // of 0 makes the modulo throw ArithmeticException.
            homeFragment.currentPage = (homeFragment.currentPage + 1) % homeFragment.bannerImages.size();
            homeFragment.pageHandler.obtainMessage().sendToTarget();
        }
    }
}
