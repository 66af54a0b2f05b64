package com.jalmetor.brushcustomer.activity;

import android.view.View;

class ConfirmPopupClickListener implements View.OnClickListener
{
	final MineFragment owner;

	ConfirmPopupClickListener(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		owner.takePhoto();
		owner.avatarPopup.dismiss();
		owner.popupLayout.clearAnimation();
	}
}
