/*
 * Hosts the four main tabs: a RadioGroup drives a non-swipeable pager of four fragments and keeps
 * four indicator views in step. The three tabs after home require login. When logged out, choosing
 * one starts LoginActivity with request code 98 and the wanted tab index, and onActivityResult
 * moves to that tab or falls back to home. onResume registers for XG push once per instance and
 * shows the badge from stored counts, while two broadcast receivers registered in onCreate update
 * the badge.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.PagerFragmentAdapter;
import com.jalmetor.brushcustomer.task.SendTokenTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.MainViewPage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

/**
 * 首页Tab，Fragment应用，共四个标签 1.HomeFragment 2.OrderListFragment 3.ChargeFragment
 * 4.MineFragment
 * 
 */
public class TabFragMainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	Context context;
	String deviceToken;

	/**
	 * Set just before registerXgPush is first called in onResume, so registration happens once per
	 * activity instance.
	 */
	boolean pushRegistered = false;
	boolean tokenUploaded = false;

	private RadioGroup tabGroup;
	RadioButton tabHome;
	RadioButton tabCart;
	RadioButton tabOrders;
	RadioButton tabMine;
	public ImageView badgeView;
	private View homeIndicator;
	private View cartIndicator;
	private View ordersIndicator;
	private View mineIndicator;

	MainViewPage viewPager;
	/**
	 * Tab index passed to LoginActivity as CurrentItem when a logged-out user picks a protected
	 * tab.
	 */
	int loginTarget = 0;
	int currentTab = 0;

	/**
	 * Static and rebuilt in initFragments. Other methods cast index 1 to OrderListFragment and
	 * index 3 to MineFragment, so the order of the adds there must stay.
	 */
	public static ArrayList<Fragment> fragments;

	private long lastBackPressTime = 0;

	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new HomeFragment(this, 1));
		fragments.add(new OrderListFragment(this, 2));
		fragments.add(new ChargeFragment(this, 3));
		fragments.add(new MineFragment(this, 4));
		viewPager.setAdapter(new PagerFragmentAdapter(
				getSupportFragmentManager(), fragments));
		// currentTab is 0 at creation, so the home page shows first.
		viewPager.setCurrentItem(currentTab);
	}
	
	private void registerXgPush() {
		XGPushManager.registerPush(getApplicationContext(),
				new PushRegisterCallback(this));
	}
	
	/**
	 * Sends the uid and deviceToken only when the stored uid is non-null and non-empty,
	 * tokenUploaded is false and the user is logged in. If any condition fails, it returns without
	 * a request.
	 */
	final void uploadDeviceToken() {
		if (AppPreferences.getUid(context) != null) {
			if (!AppPreferences.getUid(context).equals("")) {
				if (!tokenUploaded) {
					if (AppPreferences.getLoggedIn(context)) {
						SendTokenTask task = new SendTokenTask(
								new SendTokenCallback(this));
						task.execute(new String[] {
								AppPreferences.getUid(context), deviceToken });
					}
				}
			}
		}
	}

	/**
	 * 接收MESSAGE广播的接收者
	 */
	private BroadcastReceiver messageReceiver = new MessageBadgeReceiver(this);

	/**
	 * 注册广播接收者
	 */
	public void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("MESSAGE");
		// Runs once from onCreate and is paired with the unregister in onDestroy.
		registerReceiver(messageReceiver, filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 97 returns a nickname under "content" for the Mine tab; request 98 is the login
		// flow started from onCheckedChanged.
		switch (requestCode) {
		case 97:
			if (intent != null) {
				String nickname = intent
						.getStringExtra("content");
				((MineFragment) fragments
						.get(3))
						.updateNickname(nickname);
			}
			break;
		case 98:
			if (AppPreferences.getLoggedIn(context)) {
				if (intent != null) {
					// The index defaults to 0 when CurrentItem is absent. If the returned intent
					// carries 2, the pager moves to page 2 and the orders radio and indicator are
					// selected.
					int current = intent.getIntExtra("CurrentItem", 0);
					switch (current) {
					case 0:
						viewPager.setCurrentItem(current);
						// performClick checks the radio if it is not already checked, which also
						// fires onCheckedChanged. Since the user is now logged in, that takes the
						// page-switch branch.
						tabHome.performClick();
						currentTab = current;
						homeIndicator.setVisibility(View.VISIBLE);
						cartIndicator.setVisibility(View.INVISIBLE);
						ordersIndicator.setVisibility(View.INVISIBLE);
						mineIndicator.setVisibility(View.INVISIBLE);
						break;
					case 1:
						viewPager.setCurrentItem(current);
						tabCart.performClick();
						currentTab = current;
						homeIndicator.setVisibility(View.INVISIBLE);
						cartIndicator.setVisibility(View.VISIBLE);
						ordersIndicator.setVisibility(View.INVISIBLE);
						mineIndicator.setVisibility(View.INVISIBLE);
						((OrderListFragment) fragments
								.get(1))
								.refreshOrders();
						break;
					case 2:
						viewPager.setCurrentItem(current);
						tabOrders.performClick();
						currentTab = current;
						homeIndicator.setVisibility(View.INVISIBLE);
						cartIndicator.setVisibility(View.INVISIBLE);
						ordersIndicator.setVisibility(View.VISIBLE);
						mineIndicator.setVisibility(View.INVISIBLE);
						break;
					case 3:
						viewPager.setCurrentItem(current);
						tabMine.performClick();
						currentTab = current;
						homeIndicator.setVisibility(View.INVISIBLE);
						cartIndicator.setVisibility(View.INVISIBLE);
						ordersIndicator.setVisibility(View.INVISIBLE);
						mineIndicator.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
				}
			} else {
				// Still logged out, so return home. Clicking the home radio fires
				// onCheckedChanged, whose home branch resets the indicators that this branch does
				// not touch.
				viewPager.setCurrentItem(0);
				tabHome.performClick();
				currentTab = 0;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Home needs no login. The other three check getLoggedIn first and, when logged out, leave
		// the pager where it is and open LoginActivity instead.
		if (checkedId == R.id.homeRadio) {
			viewPager.setCurrentItem(0);
			currentTab = 0;
			homeIndicator.setVisibility(View.VISIBLE);
			cartIndicator.setVisibility(View.INVISIBLE);
			ordersIndicator.setVisibility(View.INVISIBLE);
			mineIndicator.setVisibility(View.INVISIBLE);
		} else if (checkedId == R.id.cartRadio) {
			if (!AppPreferences.getLoggedIn(context)) {
				loginTarget = 1;
				Intent intent = new Intent();
				intent.putExtra("CurrentItem", loginTarget);
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 98);
			} else {
				viewPager.setCurrentItem(1);
				currentTab = 1;
				homeIndicator.setVisibility(View.INVISIBLE);
				cartIndicator.setVisibility(View.VISIBLE);
				ordersIndicator.setVisibility(View.INVISIBLE);
				mineIndicator.setVisibility(View.INVISIBLE);
			}
		} else if (checkedId == R.id.ordersRadio) {
			if (!AppPreferences.getLoggedIn(context)) {
				loginTarget = 2;
				Intent intent = new Intent();
				intent.putExtra("CurrentItem", loginTarget);
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 98);
			} else {
				viewPager.setCurrentItem(2);
				currentTab = 2;
				homeIndicator.setVisibility(View.INVISIBLE);
				cartIndicator.setVisibility(View.INVISIBLE);
				ordersIndicator.setVisibility(View.VISIBLE);
				mineIndicator.setVisibility(View.INVISIBLE);
			}
		} else if (checkedId == R.id.mineRadio) {
			if (!AppPreferences.getLoggedIn(context)) {
				loginTarget = 3;
				Intent intent = new Intent();
				intent.putExtra("CurrentItem", loginTarget);
				intent.setClass(context, LoginActivity.class);
				startActivityForResult(intent, 98);
			} else {
				viewPager.setCurrentItem(3);
				currentTab = 3;
				homeIndicator.setVisibility(View.INVISIBLE);
				cartIndicator.setVisibility(View.INVISIBLE);
				ordersIndicator.setVisibility(View.INVISIBLE);
				mineIndicator.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// the fragments are built below each time, so none is restored from the saved state
		super.onCreate(null);
		setContentView(R.layout.activity_tabfragmain);
		context = this;

		// 注册广播接受者
		registerMessageReceiver();

		XGPushConfig.enableDebug(this, false);

		msgReceiver = new MsgReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("UPDATE_TUISONG");
		registerReceiver(msgReceiver, filter);

		tabGroup = (RadioGroup) findViewById(R.id.tabs);
		tabHome = (RadioButton) findViewById(R.id.homeRadio);
		tabCart = (RadioButton) findViewById(R.id.cartRadio);
		tabOrders = (RadioButton) findViewById(R.id.ordersRadio);
		tabMine = (RadioButton) findViewById(R.id.mineRadio);
		badgeView = (ImageView) findViewById(R.id.badgeView);
		homeIndicator = findViewById(R.id.homeIndicateView);
		cartIndicator = findViewById(R.id.cartIndicateView);
		ordersIndicator = findViewById(R.id.ordersIndicateView);
		mineIndicator = findViewById(R.id.mineIndicateView);

		viewPager = (MainViewPage) findViewById(R.id.frag_main_pager);
		viewPager.setNoScroll(true);
		// With four pages, a limit of 4 keeps all four fragments attached rather than destroyed
		// when off screen.
		viewPager.setOffscreenPageLimit(4);
		tabGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		initFragments();
	}

	/**
	 * Registered in onCreate for the UPDATE_TUISONG action and unregistered in onDestroy.
	 */
	private MsgReceiver msgReceiver;

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		unregisterReceiver(msgReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 2000 ms finish the activity. The first press, or one after a
			// longer gap, only shows the toast and records its time. Every back press is consumed
			// here.
			if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				AppPreferences.showToast(context, "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		XGPushManager.onActivityStoped(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Both flags false is the only case that registers. pushRegistered is set first, so later
		// resumes skip it.
		if (!pushRegistered && !tokenUploaded) {
			pushRegistered = true;
			registerXgPush();
		}

		// The badge shows when either stored count is above 0. GONE rather than INVISIBLE frees
		// its space.
		if (AppPreferences.getMessageCount(context) > 0 || AppPreferences.getNeedsCount(context) > 0) {
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public class MsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Matches the Activity extra against two class names; for either one it passes 0 to a
			// MineFragment badge setter and shows the tab badge. Other or missing names do
			// nothing.
			String activityName = intent.getStringExtra("Activity");
			if (activityName != null && !activityName.equals("")) {
				if (activityName
						.equals("com.jalmetor.brushcustomer.activity.HomeStoreInfoActivity")) {
					((MineFragment) fragments
							.get(3))
							.setNeedsBadge(0);
					badgeView.setVisibility(View.VISIBLE);
				} else if (activityName
						.equals("com.jalmetor.brushcustomer.activity.MessageWebActivity")) {
					((MineFragment) fragments
							.get(3))
							.setMessageBadge(0);
					badgeView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
