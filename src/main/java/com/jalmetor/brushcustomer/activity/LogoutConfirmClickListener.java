/*
 * Confirm button of the logout dialog, which closes the dialog before starting the fragment's
 * logout request.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class LogoutConfirmClickListener implements View.OnClickListener
{
	final MineFragment owner;

	LogoutConfirmClickListener(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.confirmDialog.dismissDialog();

		owner.logout();
	}
}
