package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.time.Duration;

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
public class StartTest {
	private BrushServer server;

	/**
	 * No login here, so every test starts logged out.
	 */
	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		TestServer.stop(server);
	}

	/**
	 * Runs the splash and advances the main looper by 3 seconds; a splash delay longer than that
	 * would leave no started activity.
	 */
	static Intent afterSplash() {
		Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsTheGuideThenTheTabs() {
		Intent next = afterSplash();
		assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
		Activity guide = Robolectric.buildActivity(StartActivity.class, next).setup().get();
		((ViewPager) guide.findViewById(R.id.startPager)).setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.guide_enter).performClick();
		assertEquals(TabFragMainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Entering from the guide clears the first-launch flag, which is what sends later launches
		// straight to the tabs.
		assertFalse(AppPreferences.getFirstLaunch(guide));
	}

	@Test
	public void laterLaunchGoesStraightToTheTabs() {
		// Marking the app as already launched skips the guide.
		AppPreferences.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
		assertEquals(TabFragMainActivity.class.getName(), afterSplash().getComponent().getClassName());
	}

	@Test
	public void loggedOutOrdersTabAsksToLogInThenLandsOnOrders() {
		AppPreferences.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
		TabFragMainActivity tabs = Robolectric.buildActivity(TabFragMainActivity.class).setup().get();
		tabs.findViewById(R.id.cartRadio).performClick();
		// While logged out, the orders tab starts the login screen for a result.
		Intent loginIntent = shadowOf(tabs).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.login_phone_et)).setText(TestServer.PHONE);
		((EditText) login.findViewById(R.id.login_password_et)).setText(TestServer.PASSWORD);
		login.findViewById(R.id.login_button).performClick();
		TestServer.await(login::isFinishing);
		// 98 is the result code a successful login returns; fed back to the tabs it must move the
		// pager to the orders page, item 1.
		assertEquals(98, shadowOf(login).getResultCode());

		shadowOf(tabs).receiveResult(loginIntent, 98, shadowOf(login).getResultIntent());
		assertEquals(1, ((ViewPager) tabs.findViewById(R.id.frag_main_pager)).getCurrentItem());
	}

	// turning the device rebuilds the tabs, and keys other than back still reach the system
	@Test
	public void theTabsSurviveATurnAndLeaveOtherKeysToTheSystem() {
		AppPreferences.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
		ActivityController<TabFragMainActivity> controller = Robolectric.buildActivity(TabFragMainActivity.class).setup();
		// recreate rebuilds the activity as turning the device would; the first fragment in the
		// static list must be added again afterwards.
		controller.recreate();
		TabFragMainActivity tabs = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TabFragMainActivity.fragments.get(0).isAdded());
		// false means the volume key was not consumed and goes on to the system.
		assertFalse(tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
