/*
 * ImageViewAware for Universal Image Loader that reports the width and height given to the
 * constructor instead of the view's measured size, so images load for that fixed target size.
 */
package com.jalmetor.brushcustomer.view;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageSizeAware extends ImageViewAware {

	private int width;
	private int height;

	public ImageSizeAware(ImageView imageView, int width, int height) {
		super(imageView);
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

}
