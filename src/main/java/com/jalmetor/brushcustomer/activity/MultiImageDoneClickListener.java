/*
 * Done button of the image chooser, which returns the selected file paths to the caller. If
 * nothing is chosen, it shows a toast and keeps the chooser open.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class MultiImageDoneClickListener implements View.OnClickListener
{
	final MultiImageChooserActivity owner;

	MultiImageDoneClickListener(MultiImageChooserActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.selectedFiles.size() > 0)
		{
			Intent retIntent = new Intent();
			retIntent.putStringArrayListExtra("Files", owner.selectedFiles);
			// Result code 100 carries the path list under the "Files" extra, and a caller must
			// check for both.
			owner.setResult(100, retIntent);
			owner.finish();
		}
		else
		{
			AppPreferences.showToast(owner.context, "您还没有选择图片！");
		}
	}
}
