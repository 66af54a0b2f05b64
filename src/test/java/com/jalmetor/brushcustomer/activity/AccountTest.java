/*
 * Drives the account screens under Robolectric against a BrushServer that each test starts fresh
 * and stops afterwards. Tests type into fields, click buttons, then wait with TestServer.await
 * until the server or the screen shows the result: registering with the SMS code the server
 * recorded, a refused login, a password reset, a password change, logging out from the mine tab,
 * and the input checks made before anything is sent.
 */
package com.jalmetor.brushcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.TestServer;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Used only for registration, distinct from TestServer.PHONE, the seeded user's number.
	 */
	private static final String NEW_PHONE = "13900000009";
	private BrushServer server;

	@Before
	public void startServer() throws Exception {
		// start also resets the cached preferences, so each test begins logged out with the
		// first-launch flag set and no uid or city.
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		// stop drains AsyncTask.SERIAL_EXECUTOR before stopping the server, so no task from this
		// test runs against a stopped server or into the next test.
		TestServer.stop(server);
	}

	/**
	 * setText also fires the field's text watchers, as typing would; the clickability checks in
	 * the last test rely on that.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Uses the app's own ApiClient.md5, so the result can be compared with the hashed pass the
	 * server stores for a user.
	 */
	private static String pass(String password) {
		return ApiClient.md5(password);
	}

	@Test
	public void registerWithTheCodeTheServerLogged() {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		type(register, R.id.phoneEdit, NEW_PHONE);
		register.findViewById(R.id.sendSmsButton).performClick();
		// The SMS request goes out in a background task, so the test polls the server until it has
		// logged a code for this number before typing it in.
		TestServer.await(() -> server.lastCode(NEW_PHONE) != null);
		type(register, R.id.codeEdit, server.lastCode(NEW_PHONE));
		type(register, R.id.passwordEdit, "abc123");
		register.findViewById(R.id.agreeCheckBox).performClick();
		register.findViewById(R.id.registerButton).performClick();
		TestServer.await(register::isFinishing);
		// Checks the new account by logging in directly through ApiClient with the new password;
		// the answer must carry result 1.
		assertTrue(new ApiClient().login(NEW_PHONE, "abc123", "d").contains("\"result\":1"));
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.login_phone_et, TestServer.PHONE);
		type(login, R.id.login_password_et, "wrong1");
		login.findViewById(R.id.login_button).performClick();
		// Waits until the server's message is the latest toast, then checks the preferences still
		// say logged out.
		TestServer.await(() -> "用户名或密码错误".equals(TestServer.toast()));
		assertFalse(AppPreferences.getLoggedIn(login));
	}

	@Test
	public void resetAForgottenPassword() {
		FogetPwdActivity forget = Robolectric.setupActivity(FogetPwdActivity.class);
		type(forget, R.id.phoneEdit, TestServer.PHONE);
		forget.findViewById(R.id.sendSmsButton).performClick();
		TestServer.await(() -> server.lastCode(TestServer.PHONE) != null);
		type(forget, R.id.codeEdit, server.lastCode(TestServer.PHONE));
		type(forget, R.id.passwordEdit, "newpass1");
		type(forget, R.id.confirmPasswordEdit, "newpass1");
		forget.findViewById(R.id.resetButton).performClick();
		TestServer.await(forget::isFinishing);
		// The seeded user's record must now hold the hash of the new password.
		assertEquals(pass("newpass1"), server.user(TestServer.UID).get("pass"));
	}

	@Test
	public void changeThePassword() {
		// Puts the seeded user's session straight into the preferences instead of going through
		// the login screen.
		TestServer.logIn();
		ChangePassActivity change = Robolectric.setupActivity(ChangePassActivity.class);
		type(change, R.id.change_pass_phone_et, TestServer.PHONE);
		change.findViewById(R.id.change_pass_send_code_btn).performClick();
		TestServer.await(() -> server.lastCode(TestServer.PHONE) != null);
		type(change, R.id.change_pass_code_et, server.lastCode(TestServer.PHONE));
		type(change, R.id.old_password_et, TestServer.PASSWORD);
		type(change, R.id.new_password_et, "changed1");
		change.findViewById(R.id.change_pass_submit_btn).performClick();
		// Two separate waits: the stored hash must change to the new password's, and the screen
		// must finish.
		TestServer.await(() -> pass("changed1").equals(server.user(TestServer.UID).get("pass")));
		TestServer.await(change::isFinishing);
		// No value in the app's preference file may be the new password in plain text.
		assertFalse(change.getSharedPreferences("KangXiHui", 0).getAll().containsValue("changed1"));
	}

	@Test
	public void logOutFromTheMineTab() {
		TestServer.logIn();
		TabFragMainActivity tabs = Robolectric.buildActivity(TabFragMainActivity.class).setup().get();
		tabs.findViewById(R.id.button_mine_logout).performClick();
		// Runs the work the click posted, so the confirm dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// the confirm dialog's "退出"
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.commit_cancel).performClick();
		// Logout must clear the logged-in flag and the uid and open LoginActivity for a result.
		TestServer.await(() -> !AppPreferences.getLoggedIn(tabs));
		assertNull(AppPreferences.getUid(tabs));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(tabs).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void theScreensCheckWhatTheySendFirst() {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		// Four digits leave the SMS button unclickable; an eleven-digit number makes it clickable.
		type(register, R.id.phoneEdit, "1234");
		assertFalse(register.findViewById(R.id.sendSmsButton).isClickable());
		type(register, R.id.phoneEdit, NEW_PHONE);
		assertTrue(register.findViewById(R.id.sendSmsButton).isClickable());

		TestServer.logIn();
		ChangePassActivity change = Robolectric.setupActivity(ChangePassActivity.class);
		type(change, R.id.change_pass_phone_et, TestServer.PHONE);
		// Each bad field stops the submit with its own toast: first a three-digit code, then, with
		// the code fixed, a two-character old password.
		type(change, R.id.change_pass_code_et, "123");
		change.findViewById(R.id.change_pass_submit_btn).performClick();
		assertEquals("请输入四位手机验证码！", TestServer.toast());
		type(change, R.id.change_pass_code_et, "1234");
		type(change, R.id.old_password_et, "12");
		change.findViewById(R.id.change_pass_submit_btn).performClick();
		assertEquals("密码由6-18位数字、英文字母和下划线组成！", TestServer.toast());
		// Neither rejected submit reached the server: the stored hash is still that of the
		// original password.
		assertEquals(pass(TestServer.PASSWORD), server.user(TestServer.UID).get("pass"));
	}
}
