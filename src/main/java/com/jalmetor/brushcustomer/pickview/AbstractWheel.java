/*
 * Shows every adapter item as a child of one vertical LinearLayout inside a ScrollView and moves
 * the selection when an item is tapped. setViewAdapter builds all item views at once and wires
 * each tap to setCurrentItem. setCurrentItem stores the index, restyles and scrolls through
 * markCurrent, then notifies listeners only when the index actually changed. Until an adapter is
 * set, setCurrentItem does nothing.
 */
package com.jalmetor.brushcustomer.pickview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

// 滚轮：列出适配器的各项，点选一项即移到该项并通知 onChanged
public abstract class AbstractWheel extends ScrollView {
	private final LinearLayout itemsLayout;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private WheelTextAdapter viewAdapter;
	private int currentItem = 0;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(itemsLayout);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		viewAdapter = adapter;
		itemsLayout.removeAllViews();
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			final int index = i;
			View item = adapter.getItem(i, null, itemsLayout);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			itemsLayout.addView(item);
		}
		// Clamps the kept index into the new range: with 3 items and currentItem 5 it becomes
		// min(5, 2) = 2; with zero items it becomes min(currentItem, 0) = 0.
		currentItem = Math.min(currentItem, Math.max(adapter.getItemsCount() - 1, 0));
		markCurrent();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Out-of-range indices, and any index before an adapter is set, are ignored without a
		// listener call.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		markCurrent();
		if (old != index) {
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	private void markCurrent() {
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			View item = itemsLayout.getChildAt(i);
			item.setSelected(i == currentItem);
			item.setAlpha(i == currentItem ? 1f : 0.4f);
		}
		// Guards the empty wheel, where currentItem is 0 but there is no child to scroll to.
		if (currentItem < itemsLayout.getChildCount()) {
			smoothScrollTo(0, itemsLayout.getChildAt(currentItem).getTop());
		}
	}
}
