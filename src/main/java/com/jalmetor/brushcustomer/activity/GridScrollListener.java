/*
 * Throttles thumbnail loading in MultiImageChooserActivity's grid by setting its shouldLoadImages
 * flag from scroll speed. It turns loading back on and redraws the grid once scrolling goes idle.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.AbsListView;

class GridScrollListener implements AbsListView.OnScrollListener
{
	final MultiImageChooserActivity owner;
	private long lastScrollTime;
	private int lastFirstVisibleItem;

	GridScrollListener(MultiImageChooserActivity activity)
	{
		owner = activity;
		lastFirstVisibleItem = 0;
		lastScrollTime = System.currentTimeMillis();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Milliseconds since the first visible row last changed. As a float, a zero gap gives
		// Infinity instead of a division error, which switches loading off.
		float scrollTime = System.currentTimeMillis() - lastScrollTime;
		if (firstVisibleItem != lastFirstVisibleItem)
		{
			// Only a change of first visible row is measured, and 1000 / gap is row changes per
			// second. For example, a 250 ms gap gives 4, which keeps loading on with 12 visible
			// items, while a 50 ms gap gives 20 and turns it off.
			lastFirstVisibleItem = firstVisibleItem;
			lastScrollTime = System.currentTimeMillis();
			// load images only while scrolling slowly
			owner.shouldLoadImages = (1.0f / scrollTime * 1000) < visibleItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == SCROLL_STATE_IDLE)
		{
			// The redraw is needed because cells bound while loading was off kept their old
			// thumbnails.
			owner.shouldLoadImages = true;
			owner.adapter.notifyDataSetChanged();
		}
	}
}
