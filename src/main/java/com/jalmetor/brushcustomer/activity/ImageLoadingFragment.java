/*
 * Base fragment that shows images in views through the shared Universal Image Loader, choosing
 * display options and a loading listener for each kind of image. The option sets are built in
 * onCreate, so the display methods should run only after it; before that, the option fields are
 * still null. onDestroy clears the static URL collections held by two of the listeners.
 */
package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalmetor.brushcustomer.R;

public class ImageLoadingFragment extends Fragment {
	/**
	 * Fetched again in onCreate; both calls return the loader's single shared instance.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected DisplayImageOptions optionsDefault;
	protected DisplayImageOptions optionsSmall;
	protected DisplayImageOptions optionsRgb;
	protected DisplayImageOptions optionsRgbSmall;
	protected DisplayImageOptions optionsFade;
	/**
	 * loadListener serves displayImage and displayAvatar, while loadListenerAlt serves
	 * displayThumb; displayImageFaded creates a new FadedImageListener on each call.
	 */
	private ImageLoadingListener loadListener = new FadeInImageListener();
	private ImageLoadingListener loadListenerAlt = new CachedImageDisplayListener();


	public void displayImage(ImageAware view, String url) {
		this.imageLoader.displayImage(url, view, this.optionsDefault, loadListener);
	}
	
	public void displayThumb(ImageAware view, String url) {
		this.imageLoader.displayImage(url, view, this.optionsSmall, loadListenerAlt);
	}

	/**
	 * Avatars use RGB_565 bitmaps, which take half the memory of ARGB_8888 and drop transparency.
	 */
	public void displayAvatar(ImageAware view, String url) {
		this.imageLoader.displayImage(url, view, this.optionsRgb, loadListener);
	}

	/**
	 * Faded images are cached on disk only, reset the view to the stub first and fade in over 300
	 * ms.
	 */
	public void displayImageFaded(ImageAware view, String url) {
	    this.imageLoader.displayImage(url, view, this.optionsFade, new FadedImageListener(this));
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();

		// Every option set shows the stub drawable while loading, for an empty URI and on failure,
		// and honours EXIF orientation.
		optionsDefault = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.stub)
			.showImageForEmptyUri(R.drawable.stub)
			.showImageOnFail(R.drawable.stub)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
		
		// Has the same settings as optionsDefault; thumbnails differ only in the listener that
		// displayThumb passes.
		optionsSmall = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.stub)
			.showImageForEmptyUri(R.drawable.stub)
			.showImageOnFail(R.drawable.stub)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
		
		optionsRgb = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.stub)
			.showImageForEmptyUri(R.drawable.stub)
			.showImageOnFail(R.drawable.stub)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
		optionsRgbSmall = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.stub)
			.showImageForEmptyUri(R.drawable.stub)
			.showImageOnFail(R.drawable.stub)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		// EXACTLY scales the decoded image down to the target view's size, which lowers memory
		// use.
		optionsFade = new DisplayImageOptions.Builder()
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
		

	}
	
	@Override
	public void onDestroy() {
		// These collections are static, so clearing them affects every fragment that shares these
		// listener classes.
		CachedImageDisplayListener.displayedUrls.clear();
		FadeInImageListener.shownUrls.clear();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
