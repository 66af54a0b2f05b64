/*
 * A broadcast receiver for the main tab screen that acts only on the action MESSAGE. It shows the
 * tab badge when the stored message count or needs count is above zero and hides it otherwise. It
 * then casts the entry in slot 3 of the static fragments list to MineFragment and asks it to
 * refresh its own badges.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 接收未读消息的广播
 * 
 *
 */
class MessageBadgeReceiver extends BroadcastReceiver {
	
	final TabFragMainActivity activity;

	MessageBadgeReceiver(TabFragMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action != null && action.equals("MESSAGE")) {
				if (AppPreferences.getMessageCount(activity.context) > 0 || AppPreferences.getNeedsCount(activity.context) > 0) {
					activity.badgeView.setVisibility(View.VISIBLE);
				} else {
					activity.badgeView.setVisibility(View.GONE);
				}
				
				MineFragment mineFragment = (MineFragment) (TabFragMainActivity.fragments.get(3));
				mineFragment.refreshBadges();
			}
		}
	}

}
