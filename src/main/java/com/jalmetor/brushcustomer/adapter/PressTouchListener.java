/*
 * Tracks a press on one city row: pressing clears the adapter's selection, releasing selects this
 * row, and each change redraws the list.
 */
package com.jalmetor.brushcustomer.adapter;

import android.view.MotionEvent;
import android.view.View;

class PressTouchListener implements View.OnTouchListener
{
	final SectionListAdapter owner;
	
	private final int position;
	
	PressTouchListener(SectionListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:
			owner.selectedPosition = position;
			owner.notifyDataSetChanged();
			break;
			
		case MotionEvent.ACTION_DOWN:
			owner.selectedPosition = -1; 
			owner.notifyDataSetChanged();
			break;
		}
		
		// Returning false leaves the touch unconsumed, so the row's own click handling still runs.
		return false;
	}
}
