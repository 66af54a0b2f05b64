/*
 * Keeps the main screen's tab bar, currentTab and fragments in step with pager swipes. Pages 0 and
 * 2 are open to everyone: the pager and tab are set, currentTab is updated, and either the home
 * fragment replays its entrance animation or the charge fragment replays its animations and
 * reloads its data. Pages 1 and 3 require a login. Without one, loginTarget records the page and
 * LoginActivity is started for request 98 with that page in the CurrentItem extra, and the pager
 * is not moved here. With a login, the order list refreshes its adapter or the mine fragment plays
 * its menu animations.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * ViewPager的OnPageChangeListener
 * 
 *
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final TabFragMainActivity activity;

	TabPageChangeListener(TabFragMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			activity.viewPager.setCurrentItem(0);
			// Clicking the matching tab keeps the tab bar's checked state in line with the page
			// that was swiped to.
			activity.tabHome.performClick();
			activity.currentTab = 0;
			HomeFragment homeFragment = (HomeFragment) (TabFragMainActivity.fragments.get(0));
			homeFragment.startEntranceAnimations();
		} else if (position == 1) {
			boolean loggedIn = AppPreferences.getLoggedIn(activity.context);
			if (!loggedIn) {
				activity.loginTarget = 1;
				Intent loginIntent = new Intent();
				loginIntent.putExtra("CurrentItem", activity.loginTarget);
				loginIntent.setClass(activity.context, LoginActivity.class);
				activity.startActivityForResult(loginIntent, 98);
			} else {
				activity.viewPager.setCurrentItem(1);
				activity.tabCart.performClick();
				activity.currentTab = 1;
				OrderListFragment listFragment = (OrderListFragment) (TabFragMainActivity.fragments.get(1));
				listFragment.refreshAdapter();
			}
		} else if (position == 2) {
			activity.viewPager.setCurrentItem(2);
			activity.tabOrders.performClick();
			activity.currentTab = 2;
			ChargeFragment chargeFragment = (ChargeFragment) (TabFragMainActivity.fragments.get(2));
			chargeFragment.startAnimations();
			chargeFragment.loadData();
		} else if (position == 3) {
			boolean loggedIn = AppPreferences.getLoggedIn(activity.context);
			if (!loggedIn) {
				activity.loginTarget = 3;
				Intent loginIntent = new Intent();
				loginIntent.putExtra("CurrentItem", activity.loginTarget);
				loginIntent.setClass(activity.context, LoginActivity.class);
				activity.startActivityForResult(loginIntent, 98);
			} else {
				activity.viewPager.setCurrentItem(3);
				activity.tabMine.performClick();
				activity.currentTab = 3;
				MineFragment mineFragment = (MineFragment) (TabFragMainActivity.fragments.get(3));
				mineFragment.playMenuAnimations();
			}
		}
	}

}
