package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class CachedImageDisplayListener extends com.c.a.b.f.c
{
    static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage)
    {
        if (loadedImage != null)
        {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(imageUri);
            if (firstDisplay)
            {
            	// fade the image in only the first time this URI is shown
            	com.c.a.b.c.b.a(imageView, 500);
            	displayedUrls.add(imageUri);
            }
        }
    }
}
