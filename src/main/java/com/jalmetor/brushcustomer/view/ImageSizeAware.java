package com.jalmetor.brushcustomer.view;

import android.widget.ImageView;

public class ImageSizeAware extends com.c.a.b.e.b {

	private int width;
	private int height;

	public ImageSizeAware(ImageView imageView, int wight, int height) {
		super(imageView);
		this.width = wight;
		this.height = height;
	}

	@Override
	public int a() {
		return width;
	}

	@Override
	public int b() {
		return height;
	}

}
