/*
 * Keeps the thumbnail and selection-mark views of one grid cell so ImageGridAdapter can rebind a
 * recycled cell without new lookups.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.ImageView;

class ImageGridViewHolder
{
	final ImageGridAdapter owner;
	ImageView thumbnailView;
	ImageView selectMarkView;

	ImageGridViewHolder(ImageGridAdapter adapter)
	{
		owner = adapter;
	}
}
