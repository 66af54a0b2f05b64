package com.jalmetor.brushcustomer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.jalmetor.brushcustomer.util.AppConfig;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.BrushServer;

// Starts the stand-in server on a free port and points the app at it (under Robolectric); waits for tasks.
public final class TestServer {
	public static final String PHONE = "13800000001";
	public static final String PASSWORD = "123456";
	public static final String UID = "1";

	public static BrushServer start() throws Exception {
		BrushServer server = new BrushServer(0);
		AppConfig.SERVER = server.baseUrl();
		// the device's id, as a real device has one
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "0123456789abcdef");
		return server;
	}

	// runs the main looper until the condition holds (tasks answer on the main thread)
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
