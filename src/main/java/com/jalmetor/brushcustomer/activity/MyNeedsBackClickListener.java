/*
 * Back button of MyNeedsActivity, which finishes the activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class MyNeedsBackClickListener implements View.OnClickListener
{
	final MyNeedsActivity owner;

	MyNeedsBackClickListener(MyNeedsActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		owner.finish();
	}
}
