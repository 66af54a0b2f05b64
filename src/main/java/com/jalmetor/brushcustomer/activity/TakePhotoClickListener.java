/*
 * Camera option of the avatar popup, which asks the fragment to take a photo and then dismisses
 * the popup and clears its layout animation.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener
{
	final MineFragment owner;

	TakePhotoClickListener(MineFragment fragment)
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
