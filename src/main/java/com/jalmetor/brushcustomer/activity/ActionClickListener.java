package com.jalmetor.brushcustomer.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
	final MineFragment owner;

	ActionClickListener(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.confirmDialog.dismissDialog();
	}
}
