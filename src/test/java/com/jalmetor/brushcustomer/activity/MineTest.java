/*
 * Robolectric tests of the profile tab: before each test TestServer starts a BrushServer and logs
 * in, and the main tab activity is built with the profile tab selected. Setup keeps that activity
 * and the fragment at pager position 3, and waits until the fragment shows the server's nickname,
 * so every test starts from a loaded profile. Screens the fragment starts are caught as intents on
 * the tab activity; for-result screens are built, filled in, and their result handed back through
 * receiveResult, after which the test waits for the change to reach the server
 */
package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;
import com.jalmetor.brushcustomer.api.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
	private BrushServer server;
	private TabFragMainActivity tabs;
	private MineFragment mine;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		TestServer.logIn();
		tabs = Robolectric.buildActivity(TabFragMainActivity.class).setup().get();
		tabs.findViewById(R.id.mineRadio).performClick();
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.frag_main_pager);
		// pager position 3 is taken as the profile fragment; the cast fails if another type sits
		// there
		mine = (MineFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
		// the tests read the fragment's view through text, so setup waits for the server data to
		// be shown first
		TestServer.await(() -> "老王".equals(text(R.id.label_mine_nickname)));
	}

	@After
	public void stopServer() {
		TestServer.stop(server);
	}

	private String text(int id) {
		return ((TextView) mine.getView().findViewById(id)).getText().toString();
	}

	/**
	 * each call removes the next recorded start, so calls must follow the order of the clicks
	 */
	private String nextStarted() {
		return shadowOf(tabs).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theProfileAndItsCountsComeFromTheServer() {
		// the message badge is awaited, then the needs badge is read; both counts come from the
		// server
		TestServer.await(() -> "2".equals(text(R.id.label_mine_message_badge)));
		assertEquals("2", text(R.id.label_mine_needs_badge));
	}

	@Test
	public void changeTheNickname() {
		mine.getView().findViewById(R.id.label_mine_nickname).performClick();
		Intent edit = shadowOf(tabs).getNextStartedActivityForResult().intent;
		BasicAddActivity add = Robolectric.buildActivity(BasicAddActivity.class, edit).setup().get();
		((EditText) add.findViewById(R.id.per_add_et)).setText("小王");
		NeedsTest.pressHeadBarButton(add.findViewById(R.id.basic_add_headbar), "保存");
		// the editor's result code and intent go to the tab activity as if the editor had closed,
		// and the test then waits for the server to record the new name
		shadowOf(tabs).receiveResult(edit, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		TestServer.await(() -> "小王".equals(server.user(TestServer.UID).get("fullname")));
	}

	@Test
	public void changeTheAvatarFromTheDevicesPictures() throws Exception {
		// registers the two-picture image store so the chooser grid has items to pick
		NeedsTest.deviceImages();
		mine.getView().findViewById(R.id.image_avatar).performClick();
		PopupWindow popup = mine.avatarPopup;
		popup.getContentView().findViewById(R.id.button_choose_from_custom_album).performClick();
		Intent choose = shadowOf(tabs).getNextStartedActivityForResult().intent;
		MultiImageChooserActivity chooser = Robolectric.buildActivity(MultiImageChooserActivity.class, choose).setup().get();
		((GridView) chooser.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
		chooser.findViewById(R.id.doneButton).performClick();
		shadowOf(tabs).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		// the avatar counts as uploaded once the user's user_img value contains /upload/
		TestServer.await(() -> String.valueOf(server.user(TestServer.UID).get("user_img")).contains("/upload/"));
	}

	@Test
	public void readTheMessagesAndTheBadgeClears() {
		mine.getView().findViewById(R.id.layout_mine_message).performClick();
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
				shadowOf(tabs).getNextStartedActivity()).setup().get();
		TestServer.await(() -> messages.messages.size() == 2);
		assertEquals("欢迎使用洗刷刷", messages.messages.get(0).getTitle());
		// the message count is fetched straight from the API; after the list is opened it must
		// report zero
		assertTrue(new ApiClient().getMessageCount(TestServer.UID).contains("\"message\":\"0\""));
	}

	@Test
	public void sendFeedbackAndAComplaintButNotEmptyOnes() {
		QuestionActivity question = Robolectric.setupActivity(QuestionActivity.class);
		// an empty submission only shows a toast; the first await below then expects exactly one
		// record
		NeedsTest.pressHeadBarButton(question.findViewById(R.id.head_bar), "提交");
		assertEquals("请输入您的建议和想法！", TestServer.toast());
		((EditText) question.findViewById(R.id.content_input)).setText("希望多开几家店");
		NeedsTest.pressHeadBarButton(question.findViewById(R.id.head_bar), "提交");
		TestServer.await(() -> server.feedback().size() == 1);

		ComplaintsActivity complaint = Robolectric.setupActivity(ComplaintsActivity.class);
		((EditText) complaint.findViewById(R.id.content_input)).setText("洗得不干净");
		NeedsTest.pressHeadBarButton(complaint.findViewById(R.id.head_bar), "提交");
		TestServer.await(() -> server.feedback().size() == 2);
		// the complaint is the second record and carries type "2"
		assertEquals("2", server.feedback().get(1).get("type"));
	}

	@Test
	public void shareOpensAndroidsChooserWithTheAppsText() {
		mine.getView().findViewById(R.id.layout_mine_share).performClick();
		Intent chooser = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// the chooser wraps the actual send intent, whose text is checked
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("洗刷刷-汽车服务手机软件"));
	}

	@Test
	public void aboutAndSettingsOpen() {
		mine.getView().findViewById(R.id.layout_mine_about).performClick();
		// about is started first and settings second, matching the order nextStarted pops them
		assertEquals(AboutActivity.class.getName(), nextStarted());
		mine.getView().findViewById(R.id.layout_mine_setting).performClick();
		assertEquals(SettingActivity.class.getName(), nextStarted());
	}
}
