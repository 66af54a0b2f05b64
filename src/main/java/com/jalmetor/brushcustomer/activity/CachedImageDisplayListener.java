/*
 * Image-loader listener that fades an image view in for 500 ms only the first time each URI
 * finishes loading, and records shown URIs so later loads of the same URI appear without the fade.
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

class CachedImageDisplayListener extends SimpleImageLoadingListener
{
    /**
     * Static, so the record is shared by every listener instance and only grows. It is wrapped in
     * synchronizedList so that single adds and lookups from different callbacks do not corrupt it.
     */
    static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedImage)
    {
        // A null bitmap is skipped and its URI is not recorded, so a later successful load of the
        // same URI still fades in.
        if (loadedImage != null)
        {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(imageUri);
            if (firstDisplay)
            {
            	// fade the image in only the first time this URI is shown
            	FadeInBitmapDisplayer.animate(imageView, 500);
            	displayedUrls.add(imageUri);
            }
        }
    }
}
