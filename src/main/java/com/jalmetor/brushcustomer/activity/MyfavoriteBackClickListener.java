/*
 * Back button of MyfavoriteActivity, which finishes the activity with no further work.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class MyfavoriteBackClickListener implements View.OnClickListener
{
	final MyfavoriteActivity owner;

	MyfavoriteBackClickListener(MyfavoriteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		owner.finish();
	}
}
