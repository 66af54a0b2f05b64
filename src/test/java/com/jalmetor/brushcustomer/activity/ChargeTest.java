/*
 * Drives the top-up flow: picking a coin amount on the charge tab's wheel and from
 * ChargeListActivity, paying through ChargePayActivity, logging in from the tab, and paging the
 * pay records. Screens are built one at a time, so away and back imitate the tabs activity being
 * stopped while another screen is on top and then coming back, with any result delivered before
 * resume. back then drains queued tasks, so the tab's reload has finished before the assertions.
 */
package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.PullDownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
	private BrushServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		TestServer.stop(server);
	}

	// as on a device, the tabs screen is stopped while a screen it opened is on top
	private static Intent away(ActivityController<TabFragMainActivity> tabs, Intent opened) {
		// Pause, then stop, in lifecycle order; the opened intent is passed through so a call can
		// wrap the lookup of the started activity.
		tabs.pause().stop();
		return opened;
	}

	private static void back(ActivityController<TabFragMainActivity> tabs, Intent opened, Activity screen) {
		// Restart and start, then the result, then resume, so onActivityResult runs before
		// onResume as on a device.
		tabs.restart().start();
		// Only a screen opened for a result passes one back; with null the tab just resumes.
		if (screen != null) {
			shadowOf(tabs.get()).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		}
		tabs.resume();
		// Lets the tasks the tab started on resume finish before the caller asserts.
		TestServer.settle();
	}

	private static ChargeFragment chargeTab(TabFragMainActivity tabs) {
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.frag_main_pager);
		// The charge tab is the adapter's item at position 2; the cast fails if another fragment
		// sits there.
		return (ChargeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
	}

	@Test
	public void chooseAnAmountOnTheWheelAndFromTheListAndPayIt() {
		TestServer.logIn();
		ActivityController<TabFragMainActivity> controller = Robolectric.buildActivity(TabFragMainActivity.class).setup();
		TabFragMainActivity tabs = controller.get();
		// With a session stored, clicking ordersRadio shows the charge tab.
		tabs.findViewById(R.id.ordersRadio).performClick();
		ChargeFragment charge = chargeTab(tabs);
		TextView balance = (TextView) charge.getView().findViewById(R.id.charge_amount);
		// The balance comes from the server, so the test waits until it reads 200; the wheel
		// starts at 50 coins.
		TestServer.await(() -> "200".equals(balance.getText().toString()));
		TextView coins = (TextView) charge.getView().findViewById(R.id.charge_tv_number);
		TextView price = (TextView) charge.getView().findViewById(R.id.charge_tv_money);
		assertEquals("50", coins.getText().toString());

		// confirmed without a turn, the wheel keeps the offer shown
		charge.getView().findViewById(R.id.charge_rl_number).performClick();
		charge.getView().findViewById(R.id.charge_confirm_btn).performClick();
		charge.getView().findViewById(R.id.charge_button).performClick();
		// Pay is started without asking for a result, so back gets null and delivers none.
		Intent pay = away(controller, shadowOf(tabs).getNextStartedActivity());
		// An untouched wheel keeps its offer: 50 coins for a price of 50.
		assertEquals("50", pay.getStringExtra("num"));
		assertEquals("50", pay.getStringExtra("price"));
		back(controller, pay, null);

		charge.getView().findViewById(R.id.charge_rl_number).performClick();
		ViewGroup wheel = (ViewGroup) ((ViewGroup) charge.getView().findViewById(R.id.charge_popup_wheel)).getChildAt(0);
		// The wheel's third child is clicked, which after confirming turns the coin count to 230.
		wheel.getChildAt(2).performClick();
		charge.getView().findViewById(R.id.charge_confirm_btn).performClick();
		assertEquals("230", coins.getText().toString());

		// the amount picked from the list outlives the reload when the tab resumes
		charge.getView().findViewById(R.id.charge_rl_money).performClick();
		// The list is opened for a result; its row at position 4 gives 600 coins for 500, and back
		// delivers that before the tab resumes, so the reload must keep the picked amount.
		Intent pick = away(controller, shadowOf(tabs).getNextStartedActivityForResult().intent);
		ChargeListActivity list = Robolectric.buildActivity(ChargeListActivity.class, pick).setup().get();
		ListView amounts = ((PullDownView) list.findViewById(R.id.select_charge_pdv)).getListView();
		amounts.performItemClick(null, 4, 4);
		back(controller, pick, list);
		assertEquals("600", coins.getText().toString());
		assertEquals("500", price.getText().toString());
		charge.getView().findViewById(R.id.charge_button).performClick();
		pay = away(controller, shadowOf(tabs).getNextStartedActivity());
		assertEquals("600", pay.getStringExtra("num"));
		assertEquals("500", pay.getStringExtra("price"));
		back(controller, pay, null);
		// After coming back from pay, the picked 600 still shows.
		assertEquals("600", coins.getText().toString());
	}

	@Test
	public void loggingInFromTheTabShowsTheUsersBalance() {
		ActivityController<TabFragMainActivity> controller = Robolectric.buildActivity(TabFragMainActivity.class).setup();
		TabFragMainActivity tabs = controller.get();
		tabs.findViewById(R.id.ordersRadio).performClick();
		// With no session, clicking the tab opens LoginActivity for a result instead.
		Intent opened = away(controller, shadowOf(tabs).getNextStartedActivityForResult().intent);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
		((EditText) login.findViewById(R.id.login_phone_et)).setText(TestServer.PHONE);
		((EditText) login.findViewById(R.id.login_password_et)).setText(TestServer.PASSWORD);
		login.findViewById(R.id.login_button).performClick();
		TestServer.await(login::isFinishing);
		// back passes LoginActivity's result code and data to the tabs screen, whose reload then
		// shows the balance of 200.
		back(controller, opened, login);
		assertEquals("200", ((TextView) chargeTab(tabs).getView().findViewById(R.id.charge_amount)).getText().toString());
	}

	@Test
	public void startATopUpWhichTheBillingStandInsLeaveUnpaid() {
		TestServer.logIn();
		// Both payments use this intent: 110 coins for a price of 100.
		Intent intent = new Intent().putExtra("num", "110").putExtra("price", "100");
		ChargePayActivity alipay = Robolectric.buildActivity(ChargePayActivity.class, intent).setup().get();
		// This screen picks pay_alipay; the second keeps the default choice.
		alipay.findViewById(R.id.pay_alipay).performClick();
		alipay.findViewById(R.id.pay_button).performClick();
		TestServer.await(alipay::isFinishing);
		// An unpaid order ends with the failure toast and the screen closed.
		assertEquals("支付失败", TestServer.toast());

		ChargePayActivity wechat = Robolectric.buildActivity(ChargePayActivity.class, intent).setup().get();
		wechat.findViewById(R.id.pay_button).performClick();
		TestServer.await(wechat::isFinishing);
		// The user's ssb on the server must still read 200, so the unpaid top-up added nothing.
		assertEquals("200", server.user(TestServer.UID).get("ssb"));
	}

	@Test
	public void theRecordsListThePayLogPageAfterPage() {
		TestServer.logIn();
		ChargeRecordActivity records = Robolectric.setupActivity(ChargeRecordActivity.class);
		// The first page holds 20 records and leaves the footer attached; loading more adds 5, 25
		// in all, and that short page removes the footer.
		TestServer.await(() -> records.records.size() == 20);
		assertEquals(1, records.pullDownView.getListView().getFooterViewsCount());
		records.onLoadMore();
		TestServer.await(() -> records.records.size() == 25);
		// the last page stops loading more
		assertEquals(0, records.pullDownView.getListView().getFooterViewsCount());
		// The newest record is listed first, with a price of +250.
		assertEquals("+250", records.records.get(0).getPrice());
	}

	// a user with no records pulls the list down: the refresh fails and the header goes back
	@Test
	public void aFailedPullDownPutsTheHeaderBack() {
		TestServer.logIn();
		// Overrides the uid logIn stored, so the list loads for user 99.
		AppPreferences.setUid(RuntimeEnvironment.getApplication(), "99");
		ChargeRecordActivity records = Robolectric.setupActivity(ChargeRecordActivity.class);
		TestServer.settle();
		ListView list = records.pullDownView.getListView();
		// Down at y 0, a move to 10, then two moves to 3000 and up: a long pull, so the touch-up
		// starts a refresh; obtain takes down time 0, event time 0, the action, x 0, y and meta
		// state 0.
		int[] ys = { 0, 10, 3000, 3000 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			list.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 0, ys[i], 0));
		}
		View arrow = list.findViewById(R.id.head_arrow);
		// Right after the touch-up the arrow's tag holds the running drawable; once the failed
		// refresh comes back it must hold refresh23 again.
		assertEquals(R.drawable.refresh_running, arrow.getTag());
		TestServer.await(() -> Integer.valueOf(R.drawable.refresh23).equals(arrow.getTag()));
	}
}
