package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {

	@Test
	public void aboutOpensAndItsBackButtonClosesIt() {
		Activity about = Robolectric.setupActivity(AboutActivity.class);
		about.findViewById(R.id.back_btn).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void settingsOpensAndItsBackButtonClosesIt() {
		Activity setting = Robolectric.setupActivity(SettingActivity.class);
		// No login happens in this class, and the logout row must stay hidden.
		assertFalse(setting.findViewById(R.id.logoutLayout).isShown());
		setting.findViewById(R.id.backButton).performClick();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void webViewShowsItsTitleAndCloses() {
		// about:blank keeps the web view off the network.
		Intent intent = new Intent().putExtra("url", "about:blank").putExtra("title", "活动");
		Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("活动", ((TextView) web.findViewById(R.id.activity_webview_head_title)).getText().toString());
		web.findViewById(R.id.headbar_close).performClick();
		assertTrue(web.isFinishing());
	}
}
