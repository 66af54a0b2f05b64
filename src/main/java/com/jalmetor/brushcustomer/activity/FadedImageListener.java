/*
 * Image-loading listener bound to an ImageLoadingFragment. It overrides the start, failure and
 * completion callbacks of SimpleImageLoadingListener with empty bodies, so none of these events
 * triggers any action here.
 */
package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

//图片加载监听器（Fragment 用）
class FadedImageListener extends SimpleImageLoadingListener {

    final ImageLoadingFragment fragment;

    FadedImageListener(ImageLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedImage) {
    }
}
