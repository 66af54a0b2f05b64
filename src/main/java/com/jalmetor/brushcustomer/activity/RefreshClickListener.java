package com.jalmetor.brushcustomer.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final MineFragment owner;

	RefreshClickListener(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.confirmDialog.dismissDialog();

		owner.reportDeviceInfo();
	}
}
