/*
 * Base activity that gives subclasses two ways to load remote images through the shared Universal
 * Image Loader singleton. Both option sets show the stub drawable while loading, for an empty URL
 * and on failure. They differ in caching, scaling and the listener attached.
 */
package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.jalmetor.brushcustomer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 带图片加载的 Activity 基类
 */
public class NetBaseActivity extends FragmentActivity {
	/**
	 * getInstance returns one loader for every activity, and that loader must be initialised
	 * before displayImage is called.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Cached both in memory and on disk, suited to images shown repeatedly.
	 */
	private DisplayImageOptions optionsMain = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.stub)
			.showImageForEmptyUri(R.drawable.stub)
			.showImageOnFail(R.drawable.stub)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();

	/**
	 * Disk-only cache and the view is cleared before loading. Images are scaled to the exact
	 * target size and decoded as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
	 * They fade in over 300 ms.
	 */
	private DisplayImageOptions optionsExact = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.stub)
			.showImageOnLoading(R.drawable.stub)
			.showImageOnFail(R.drawable.stub)
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300))
			.build();

	public void displayImageMain(ImageAware imageAware, String url) {
		imageLoader.displayImage(url, imageAware, optionsMain, new FadeInImageListener());
	}

	public void displayImageExact(ImageAware imageAware, String url) {
		// The error listener is given this activity.
		imageLoader.displayImage(url, imageAware, optionsExact, new ImageLoadErrorListener(this));
	}
}
