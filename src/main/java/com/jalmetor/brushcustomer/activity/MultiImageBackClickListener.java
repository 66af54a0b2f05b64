/*
 * Back button of the image chooser, which finishes the activity without setting any result or
 * returning files.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class MultiImageBackClickListener implements View.OnClickListener
{
	final MultiImageChooserActivity owner;

	MultiImageBackClickListener(MultiImageChooserActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		owner.finish();
	}
}
