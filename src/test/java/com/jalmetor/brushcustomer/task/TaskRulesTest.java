package com.jalmetor.brushcustomer.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.TestServer;
import com.jalmetor.brushcustomer.model.NeedItem;
import com.jalmetor.brushcustomer.model.UserInfo;
import com.jalmetor.brushcustomer.util.AppConfig;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BrushServer;

@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {
	private BrushServer server;

	/**
	 * Records a task's outcome; done is set by both success and failure, so run() waits for
	 * either.
	 */
	static class Recorder<T> implements TaskCallback<T> {
		T data;
		String failure;
		boolean done;

		public void onStart(AsyncTask<?, ?, ?> task) {
		}

		public void onSuccess(AsyncTask<?, ?, ?> task, T entity) {
			data = entity;
			done = true;
		}

		public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String msg, int code) {
			failure = msg;
			done = true;
		}
	}

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Waits until the task reports back, then returns the same recorder for chaining.
	 */
	private <T> Recorder<T> run(Recorder<T> recorder) {
		TestServer.await(() -> recorder.done);
		return recorder;
	}

	@Test
	public void successFillsTheModelFromTheServer() {
		Recorder<UserInfo> login = new Recorder<>();
		new LoginTask(login).execute(TestServer.PHONE, TestServer.PASSWORD, "device");
		run(login);
		// failure stays null on success, because only onFailure sets it.
		assertNull(login.failure);
		assertEquals("1", login.data.getUid());
		assertEquals("老王", login.data.getUsername());
	}

	@Test
	public void resultZeroHandsTheServersMessageToOnFailure() {
		Recorder<UserInfo> login = new Recorder<>();
		new LoginTask(login).execute(TestServer.PHONE, "wrong-password", "device");
		assertEquals("用户名或密码错误", run(login).failure);
	}

	@Test
	public void anEmptyListIsDataEmpty() {
		Recorder<ArrayList<NeedItem>> needs = new Recorder<>();
		// User 999 has no needs, so the empty list arrives as a failure with the empty-data text
		// rather than as a success with no items.
		new UserDemandListTask(needs).execute("999", "1");
		assertEquals("数据为空", run(needs).failure);
	}

	@Test
	public void aTransportErrorBecomesTheNetworkErrorText() {
		// With the server stopped and port 1 on the local host, the connection fails before any
		// answer arrives.
		server.stop();
		AppConfig.SERVER = "http://127.0.0.1:1";
		Recorder<UserInfo> login = new Recorder<>();
		new LoginTask(login).execute(TestServer.PHONE, TestServer.PASSWORD, "device");
		assertEquals("网络错误，请检查您的网络！", run(login).failure);
	}
}
