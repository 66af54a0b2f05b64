/*
 * Robolectric tests of paying for store services and plans and of the orders tab, each run against
 * a BrushServer that TestServer starts with a logged-in user. payForStore opens PayActivity for a
 * store, waits for its price, picks a method and presses pay; payWithBrushCoins adds the password
 * dialog step. Results are checked on the server's user balance and order records, keyed by the
 * trade number or order id the activity holds
 */
package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class PayOrdersTest {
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

	private static PayActivity payForStore(String storeId, int method) {
		Intent intent = new Intent().putExtra("type", 1).putExtra("store_id", storeId);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// the price must have arrived before a method is picked and pay is pressed
		TestServer.await(() -> pay.price != null);
		pay.findViewById(method).performClick();
		pay.findViewById(R.id.pay_button).performClick();
		return pay;
	}

	private static PayActivity payWithBrushCoins(String storeId, String password) {
		PayActivity pay = payForStore(storeId, R.id.pay_ssb);
		// the password dialog appears after the pay request, so it is awaited
		TestServer.await(() -> pay.passwordDialog != null && pay.passwordDialog.isShowing());
		((EditText) pay.passwordDialog.findViewById(R.id.pay_password_et)).setText(password);
		pay.passwordDialog.findViewById(R.id.commit_ok).performClick();
		return pay;
	}

	@Test
	public void payAStoresServiceWithBrushCoins() {
		PayActivity pay = payWithBrushCoins("1", TestServer.PASSWORD);
		TestServer.await(pay::isFinishing);
		// the balance drops from 200, the figure the alipay test finds untouched, to 175, which is
		// the 25 that store 1's page shows as its price
		assertEquals("175", server.user(TestServer.UID).get("ssb"));
		// a successful payment starts the order detail screen
		Intent detail = shadowOf(pay).getNextStartedActivity();
		OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, detail).setup().get();
		TextView status = (TextView) info.findViewById(R.id.order_status);
		TestServer.await(() -> status.length() > 0);
		assertEquals("已付款", status.getText().toString());
		assertEquals(Boolean.TRUE, server.order(pay.tradeNo).get("paid"));
	}

	@Test
	public void aWrongPayPasswordOrASmallBalanceIsRefused() {
		// 000000 is refused with a toast and the screen stays open
		PayActivity wrong = payWithBrushCoins("1", "000000");
		TestServer.await(() -> "支付密码错误".equals(TestServer.toast()));
		assertFalse(wrong.isFinishing());
		// sets the user's ssb balance on the server record to 10; payment for store 3 is then
		// expected to fail for lack of balance
		server.user(TestServer.UID).put("ssb", "10");
		PayActivity poor = payWithBrushCoins("3", TestServer.PASSWORD);
		TestServer.await(() -> "刷刷币余额不足".equals(TestServer.toast()));
		// the order still exists on the server, marked unpaid
		assertEquals(Boolean.FALSE, server.order(poor.tradeNo).get("paid"));
	}

	@Test
	public void alipayAndWechatAnswerUnpaid() {
		PayActivity alipay = payForStore("1", R.id.pay_alipay);
		TestServer.await(alipay::isFinishing);
		assertEquals(Boolean.FALSE, server.order(alipay.tradeNo).get("paid"));
		PayActivity wechat = payForStore("1", R.id.pay_weixin);
		TestServer.await(wechat::isFinishing);
		assertEquals(Boolean.FALSE, server.order(wechat.tradeNo).get("paid"));
		// neither method touched the balance, which stays at 200
		assertEquals("200", server.user(TestServer.UID).get("ssb"));
	}

	@Test
	public void payForAPlanWhichWechatLeavesUnpaid() {
		Intent intent = new Intent().putExtra("priceStr", "80").putExtra("store_id", "1").putExtra("type", "2")
				.putExtra("storeName", "星海洗车行").putExtra("planId", "201");
		NeedsPayActivity pay = Robolectric.buildActivity(NeedsPayActivity.class, intent).setup().get();
		// no method is clicked, so whatever the screen selects by default is used
		pay.findViewById(R.id.pay_button).performClick();
		TestServer.await(pay::isFinishing);
		// the screen closes with result code 100 and leaves the plan's order unpaid
		assertEquals(100, shadowOf(pay).getResultCode());
		assertEquals(Boolean.FALSE, server.order(pay.orderId).get("paid"));
	}

	private static OrderListFragment ordersTab() {
		TabFragMainActivity tabs = Robolectric.buildActivity(TabFragMainActivity.class).setup().get();
		tabs.findViewById(R.id.cartRadio).performClick();
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.frag_main_pager);
		// pager position 1 is taken as the orders fragment
		OrderListFragment orders = (OrderListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
		TestServer.await(() -> orders.orderList.size() > 0);
		return orders;
	}

	@Test
	public void listOrdersByStateOpenOneAndAskARefund() {
		OrderListFragment orders = ordersTab();
		// the default tab lists order 302 first
		assertEquals("302", orders.orderList.get(0).getOrderId());
		orders.getView().findViewById(R.id.frag_order_list_tabs_layout_1).performClick();
		// the emptiness check comes first, since the list can be empty while a tab reloads and
		// get(0) would throw
		TestServer.await(() -> !orders.orderList.isEmpty() && "301".equals(orders.orderList.get(0).getOrderId()));
		orders.getView().findViewById(R.id.frag_order_list_tabs_layout_0).performClick();
		TestServer.await(() -> !orders.orderList.isEmpty() && "302".equals(orders.orderList.get(0).getOrderId()));

		ListView list = orders.pullDownView.getListView();
		// position 1 is the first order, so its detail screen gets order id 302
		list.performItemClick(null, 1, 1);
		assertEquals("302", shadowOf(orders.getActivity()).getNextStartedActivity().getStringExtra("orderId"));

		// a fresh row view for position 1 is built and its first action opens a confirm dialog
		list.getAdapter().getView(1, null, list).findViewById(R.id.action1).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.commit_cancel).performClick();
		// pressing the dialog's commit_cancel control is expected to set order 302's review_state
		// to "200"
		TestServer.await(() -> "200".equals(server.order("302").get("review_state")));
	}

	@Test
	public void reviewAFinishedOrderWhichThenShowsWithTheStoresReviews() {
		Intent intent = new Intent().putExtra("order_id", "301").putExtra("store_id", "2");
		OrderCommentPublish review = Robolectric.buildActivity(OrderCommentPublish.class, intent).setup().get();
		((android.widget.RatingBar) review.findViewById(R.id.comment_rating)).setRating(4);
		((EditText) review.findViewById(R.id.content_input)).setText("服务很好");
		NeedsTest.pressHeadBarButton(review.findViewById(R.id.head_bar), "提交");
		TestServer.await(review::isFinishing);
		// the rating of 4 is expected to be stored on the order as "8"
		assertEquals("8", server.order("301").get("star_count"));

		Intent reviews = new Intent().putExtra("Type", 1).putExtra("store_id", "2");
		HomeStoreInfoCommentActivity store = Robolectric.buildActivity(HomeStoreInfoCommentActivity.class, reviews)
				.setup().get();
		// store 2 is expected to have two reviews, the new one listed first with 8 stars
		TestServer.await(() -> store.comments.size() == 2);
		assertEquals("服务很好", store.comments.get(0).getContent());
		assertTrue(store.comments.get(0).getStars().equals("8"));
	}
}
