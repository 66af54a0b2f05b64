package com.jalmetor.brushcustomer.view;

import android.widget.ImageView;

// 与 ImageSizeAware 相同：固定宽高的图片目标
public class ImageTarget extends ImageSizeAware {

	public ImageTarget(ImageView imageView, int width, int height) {
		super(imageView, width, height);
	}
}
