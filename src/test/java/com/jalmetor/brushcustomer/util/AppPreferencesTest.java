package com.jalmetor.brushcustomer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

	@Test
	public void firstLaunchAndLoginStateAreKept() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(AppPreferences.getFirstLaunch(context));
		AppPreferences.setFirstLaunch(context, false);
		assertFalse(AppPreferences.getFirstLaunch(context));

		AppPreferences.setLoggedIn(context, true);
		AppPreferences.setUid(context, "7");
		assertTrue(AppPreferences.getLoggedIn(context));
		assertEquals("7", AppPreferences.getUid(context));
	}

	@Test
	public void phoneNumbersAndPasswordsAreChecked() {
		assertTrue(AppPreferences.isPhoneNumber("13812345678"));
		assertFalse(AppPreferences.isPhoneNumber("1381234567"));
		assertFalse(AppPreferences.isValidPassword("12"));
	}
}
