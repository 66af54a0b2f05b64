package com.jalmetor.brushcustomer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalmetor.brushcustomer.activity.SplashScreenActivity;
import com.jalmetor.brushcustomer.activity.StartActivity;
import com.jalmetor.brushcustomer.activity.TabFragMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BrushServer;

// Starts the app from its launcher under Robolectric (its host here) against the stand-in server,
// on a first launch and on a later one, and prints where it landed and what it shows.
// Run: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// a first launch, then a later one
		BrushServer server = TestServer.start();
		System.out.println("stand-in server: " + server.baseUrl());
		// Both launches run in one process, and the preferences reset by TestServer.start happen
		// only once, so the second launch sees what the first one left behind.
		for (String launch : new String[] { "first launch", "later launch" }) {
			Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
			// Moves the main looper's clock on 3 seconds so anything the splash has scheduled in
			// that time runs before its next activity is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println(launch + ": splash -> " + next.getComponent().getShortClassName());
			// Any screen other than the tabs is taken as the guide: jump to its page 2 and press
			// the enter button there.
			if (!next.getComponent().getClassName().equals(TabFragMainActivity.class.getName())) {
				Activity guide = Robolectric.buildActivity(StartActivity.class, next).setup().get();
				((ViewPager) guide.findViewById(R.id.startPager)).setCurrentItem(2, false);
				shadowOf(Looper.getMainLooper()).idle();
				guide.findViewById(R.id.guide_enter).performClick();
				next = shadowOf(guide).getNextStartedActivity();
				System.out.println(launch + ": guide -> " + next.getComponent().getShortClassName());
			}
			Activity tabs = Robolectric.buildActivity(TabFragMainActivity.class, next).setup().get();
			// The home title is filled from the server's answer, so wait until it is non-empty
			// before reading the fields.
			TestServer.await(() -> ((TextView) tabs.findViewById(R.id.main_home_title)).length() > 0);
			System.out.println(launch + ": home tab shows city "
					+ ((TextView) tabs.findViewById(R.id.main_home_city_name)).getText() + ", "
					+ ((TextView) tabs.findViewById(R.id.main_home_title)).getText() + ", "
					+ ((TextView) tabs.findViewById(R.id.main_home_wash_index)).getText());
		}
		server.stop();
	}
}
