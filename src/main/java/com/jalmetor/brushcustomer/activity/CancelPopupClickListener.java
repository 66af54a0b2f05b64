/*
 * Click handler that closes the owning MineFragment's avatar popup and clears any animation left
 * on its layout.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class CancelPopupClickListener implements View.OnClickListener
{
	final MineFragment owner;

	CancelPopupClickListener(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.avatarPopup.dismiss();
		owner.popupLayout.clearAnimation();
	}
}
