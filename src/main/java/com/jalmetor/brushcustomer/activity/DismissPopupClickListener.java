/*
 * Click handler that dismisses MineFragment's avatar popup and clears the animation set on the
 * popup's layout.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener
{
	final MineFragment owner;

	DismissPopupClickListener(MineFragment fragment)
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
