/*
 * Back button of NeedPlansActivity, which only finishes the activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class NeedPlansBackClickListener implements View.OnClickListener
{
	final NeedPlansActivity owner;

	NeedPlansBackClickListener(NeedPlansActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		owner.finish();
	}
}
