/*
 * Gallery option of the avatar popup, which opens MultiImageChooserActivity with request code 100
 * and then closes the popup.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.view.View;

class PickImageClickListener implements View.OnClickListener
{
	final MineFragment owner;

	PickImageClickListener(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// The intent is built once and reused on later clicks.
		if (owner.launchIntent == null)
			owner.launchIntent = new Intent(owner.context, MultiImageChooserActivity.class);
		// MaxSize is set again on every click, limiting the chooser to a single image for the
		// avatar.
		owner.launchIntent.putExtra("MaxSize", 1);
		owner.startActivityForResult(owner.launchIntent, 100);
		owner.avatarPopup.dismiss();
		owner.popupLayout.clearAnimation();
	}
}
