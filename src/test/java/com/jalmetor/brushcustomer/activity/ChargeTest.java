package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;
import com.jalmetor.brushcustomer.view.PullDownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
	private BrushServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		TestServer.logIn();
	}

	@After
	public void stopServer() {
		TestServer.stop(server);
	}

	@Test
	public void chooseAnAmountOnTheWheelAndFromTheList() {
		TabFragMainActivity tabs = Robolectric.buildActivity(TabFragMainActivity.class).setup().get();
		tabs.findViewById(R.id.ordersRadio).performClick();
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.frag_main_pager);
		ChargeFragment charge = (ChargeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
		TextView balance = (TextView) charge.getView().findViewById(R.id.charge_amount);
		TestServer.await(() -> "200".equals(balance.getText().toString()));
		TextView coins = (TextView) charge.getView().findViewById(R.id.charge_tv_number);
		assertEquals("50", coins.getText().toString());

		charge.getView().findViewById(R.id.charge_rl_number).performClick();
		ViewGroup wheel = (ViewGroup) ((ViewGroup) charge.getView().findViewById(R.id.charge_popup_wheel)).getChildAt(0);
		wheel.getChildAt(2).performClick();
		charge.getView().findViewById(R.id.charge_confirm_btn).performClick();
		assertEquals("230", coins.getText().toString());

		charge.getView().findViewById(R.id.charge_rl_money).performClick();
		Intent pick = shadowOf(tabs).getNextStartedActivityForResult().intent;
		ChargeListActivity list = Robolectric.buildActivity(ChargeListActivity.class, pick).setup().get();
		ListView amounts = ((PullDownView) list.findViewById(R.id.select_charge_pdv)).getListView();
		amounts.performItemClick(null, 4, 4);
		shadowOf(tabs).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("600", coins.getText().toString());
		assertEquals("500", ((TextView) charge.getView().findViewById(R.id.charge_tv_money)).getText().toString());
	}

	@Test
	public void startATopUpWhichTheBillingStandInsLeaveUnpaid() {
		Intent intent = new Intent().putExtra("num", "110").putExtra("price", "100");
		ChargePayActivity alipay = Robolectric.buildActivity(ChargePayActivity.class, intent).setup().get();
		alipay.findViewById(R.id.pay_alipay).performClick();
		alipay.findViewById(R.id.pay_button).performClick();
		TestServer.await(alipay::isFinishing);
		assertEquals("支付失败", TestServer.toast());

		ChargePayActivity wechat = Robolectric.buildActivity(ChargePayActivity.class, intent).setup().get();
		wechat.findViewById(R.id.pay_button).performClick();
		TestServer.await(wechat::isFinishing);
		assertEquals("200", server.user(TestServer.UID).get("ssb"));
	}

	@Test
	public void theRecordsListThePayLogPageAfterPage() {
		ChargeRecordActivity records = Robolectric.setupActivity(ChargeRecordActivity.class);
		TestServer.await(() -> records.records.size() == 20);
		assertEquals(1, records.pullDownView.getListView().getFooterViewsCount());
		records.onLoadMore();
		TestServer.await(() -> records.records.size() == 25);
		// the last page stops loading more
		assertEquals(0, records.pullDownView.getListView().getFooterViewsCount());
		assertEquals("+250", records.records.get(0).getPrice());
	}
}
