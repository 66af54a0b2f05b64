/*
 * Fills the image viewer's pager with one zoomable PhotoView for each URL in the activity's
 * imageUrls. Each page is built on demand: URLs starting with http are used as given, others are
 * prefixed with the configured server base, and the image loads through displayImageExact sized to
 * the screen. Any exception while setting up the image is caught, and the page is still added
 * without an image. Every page also gets a tap listener that toggles the title bar, and pages are
 * removed from the container when the pager discards them.
 */
package com.jalmetor.brushcustomer.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoView;
import com.jalmetor.brushcustomer.view.ImageSizeAware;
import com.jalmetor.brushcustomer.util.AppConfig;

class ImagePagerAdapter extends PagerAdapter {
	
	final ViewPagerActivity activity;

	ImagePagerAdapter(ViewPagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.imageUrls.size();
	}

	public View createPhotoView(ViewGroup container, final int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		if (null != activity.imageUrls) {
			String imageUrl = activity.imageUrls.get(position);
			if (null != imageUrl) {
				try {
					ImageSizeAware info = new ImageSizeAware(photoView, activity.screenWidth, activity.screenHeight);
					photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					String url;
					// Only the http prefix is checked, so https URLs also pass through unchanged.
					if (imageUrl.startsWith("http"))
						url = imageUrl;
					else
						url = AppConfig.url("http://203.0.113.10/") + imageUrl;
					activity.displayImageExact(info, url);
				} catch (Exception e) {
				}
			}
		}
		
		photoView.setOnViewTapListener(new PhotoTapListener(ImagePagerAdapter.this));
		// The view has to be added to the container before it is returned, because
		// isViewFromObject matches pages to views by identity.
		container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		return photoView;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPhotoView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
