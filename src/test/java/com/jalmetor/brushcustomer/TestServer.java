package com.jalmetor.brushcustomer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import com.jalmetor.brushcustomer.util.AppConfig;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.BrushServer;

// Starts the stand-in server on a free port and points the app at it (under Robolectric); waits for tasks.
public final class TestServer {
	/**
	 * Tests log in with these and look the user up on the server by UID, so they must match the
	 * server's seeded user.
	 */
	public static final String PHONE = "13800000001";
	public static final String PASSWORD = "123456";
	public static final String UID = "1";

	public static BrushServer start() throws Exception {
		// Port 0 lets the system choose a free port; baseUrl carries the port actually used.
		BrushServer server = new BrushServer(0);
		// Set before any activity starts, so every request goes to this server.
		AppConfig.SERVER = server.baseUrl();
		// the device's id, as a real device has one
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "0123456789abcdef");
		// AppPreferences caches the session in statics, which outlive one test's preferences
		AppPreferences.setFirstLaunch(RuntimeEnvironment.getApplication(), true);
		AppPreferences.setLoggedIn(RuntimeEnvironment.getApplication(), false);
		AppPreferences.setUid(RuntimeEnvironment.getApplication(), null);
		AppPreferences.setSelectedCity(RuntimeEnvironment.getApplication(), null);
		return server;
	}

	// lets the tasks still queued finish and deliver their answers
	public static void settle() {
		AtomicBoolean drained = new AtomicBoolean();
		// SERIAL_EXECUTOR runs tasks one at a time in the order they were submitted, so once this
		// marker runs, every task queued before it has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
		await(drained::get);
	}

	// lets the tasks still queued finish in this test, then stops the server
	public static void stop(BrushServer server) {
		settle();
		server.stop();
	}

	// the seeded user, logged in as LoginCallback leaves it
	public static void logIn() {
		// Writes the logged-in state straight into the preferences; no request reaches the server.
		AppPreferences.setUid(RuntimeEnvironment.getApplication(), UID);
		AppPreferences.setUserName(RuntimeEnvironment.getApplication(), "老王");
		AppPreferences.setLoggedIn(RuntimeEnvironment.getApplication(), true);
		AppPreferences.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
	}

	// the text of the latest toast
	public static String toast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	// runs the main looper until the condition holds (tasks answer on the main thread)
	public static void await(BooleanSupplier done) {
		// A 15-second wall-clock limit; fail throws, which ends the test.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			// Runs the messages already on the main thread, then sleeps 5 ms to give background
			// threads time to post theirs.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One more pass after the condition holds, so messages posted during the last check are
		// handled before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
