/*
 * Grid adapter for MultiImageChooserActivity that draws one cell per path in the activity's
 * imagePaths list. On every bind it reads the activity's shouldLoadImages flag, isSelected and
 * displayImage. Cells are recycled through an ImageGridViewHolder kept as the view tag.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalmetor.brushcustomer.R;

public class ImageGridAdapter extends BaseAdapter
{
	final MultiImageChooserActivity owner;

	/**
	 * The context argument is not stored, and inflation uses the activity's own layout inflater.
	 */
	public ImageGridAdapter(MultiImageChooserActivity activity, Context context)
	{
		super();
		owner = activity;
	}

	@Override
	public int getCount()
	{
		// A null path list counts as an empty grid.
		return owner.imagePaths != null ? owner.imagePaths.size() : 0;
	}

	@Override
	public Object getItem(int index)
	{
		// The position itself is returned as the item, and paths are read from owner.imagePaths by
		// that index.
		return index;
	}

	@Override
	public long getItemId(int index)
	{
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent)
	{
		ImageGridViewHolder holder;
		if (view == null)
		{
			holder = new ImageGridViewHolder(this);
			view = owner.getLayoutInflater().inflate(R.layout.image_grid_item, null);
			// Each cell is itemSize wide and 20 pixels shorter than it is wide, so an itemSize of
			// 240 gives 240 by 220.
			view.setLayoutParams(new AbsListView.LayoutParams(MultiImageChooserActivity.itemSize, MultiImageChooserActivity.itemSize - 20));
			holder.thumbnailView = (ImageView) view.findViewById(R.id.image_grid_item_thumbnail);
			holder.selectMarkView = (ImageView) view.findViewById(R.id.image_grid_item_select);
			view.setTag(holder);
		}
		else
		{
			holder = (ImageGridViewHolder) view.getTag();
		}

		// Display image
		if (owner.shouldLoadImages)
		{
			owner.displayImage(holder.thumbnailView, "file://" + owner.imagePaths.get(index));
		}

		// Set select mark view
		if (owner.isSelected(index))
		{
			// Both branches set a background because a recycled cell may still show the opposite
			// state.
			holder.selectMarkView.setBackgroundResource(R.drawable.selected_circle_bg);
		}
		else
		{
			holder.selectMarkView.setBackgroundResource(R.drawable.unselected_circle_bg);
		}

		return view;
	}
}
