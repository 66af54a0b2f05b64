/*
 * Fades an image in over 500 ms only on the first successful load of each URL; a null bitmap
 * triggers nothing.
 */
package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片首次加载完成时淡入显示
 */
class FadeInImageListener extends SimpleImageLoadingListener {
    /**
     * Shared by all instances of this class for the app's lifetime; entries are never removed, and
     * contains scans the whole list.
     */
    static final List<String> shownUrls = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView img = (ImageView) view;
            boolean firstDisplay = !shownUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(img, 500);
                shownUrls.add(imageUri);
            }
        }
    }
}
