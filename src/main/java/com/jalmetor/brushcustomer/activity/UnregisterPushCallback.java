/*
 * Finishes logout after push unregistration. On failure it hides progress and shows a failure
 * toast, leaving local login data untouched. On success it wipes stored login data and badge
 * counts, then opens LoginActivity.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;

import com.jalmetor.brushcustomer.util.AppPreferences;
import com.tencent.android.tpush.XGIOperateCallback;

class UnregisterPushCallback implements XGIOperateCallback
{
	final LogoutCallback parent;

	UnregisterPushCallback(LogoutCallback callback)
	{
		parent = callback;
	}

	@Override
	public void onFail(Object obj, int errCode, String msg)
	{
		parent.owner.hideProgress();
		AppPreferences.showToast(parent.owner.context, "退出失败");
	}

	@Override
	public void onSuccess(Object obj, int flag)
	{
		parent.owner.hideProgress();

		// Every login field and both badge counts are reset, so the next session starts with no
		// stored identity and zero counts.
		AppPreferences.setHeadUrl(parent.owner.context, null);
		AppPreferences.setLoggedIn(parent.owner.context, false);
		AppPreferences.setPassword(parent.owner.context, null);
		AppPreferences.setToken(parent.owner.context, null);
		AppPreferences.setUid(parent.owner.context, null);
		AppPreferences.setUserName(parent.owner.context, null);
		AppPreferences.setNeedsCount(parent.owner.context, 0);
		AppPreferences.setMessageCount(parent.owner.context, 0);

		Intent intent = new Intent();
		// LoginActivity is started from the hosting TabFragMainActivity with request code 98 and a
		// CurrentItem extra of 3. The cast throws ClassCastException if the fragment's context is
		// any other activity.
		intent.putExtra("CurrentItem", 3);
		intent.setClass(parent.owner.context, LoginActivity.class);
		((TabFragMainActivity) parent.owner.context).startActivityForResult(intent, 98);
	}
}
