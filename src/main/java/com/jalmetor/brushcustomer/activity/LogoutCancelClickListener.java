/*
 * Cancel button of the logout confirmation, which only closes the owning fragment's confirm
 * dialog.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class LogoutCancelClickListener implements View.OnClickListener
{
	final MineFragment owner;

	LogoutCancelClickListener(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.confirmDialog.dismissDialog();
	}
}
