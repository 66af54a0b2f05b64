package com.jalmetor.brushcustomer.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmetor.brushcustomer.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.BrushServer;

// The rules the jobs rest on, called through ApiClient against the stand-in server.
public class StandInRulesTest {
	private BrushServer server;
	private final ApiService api = new ApiClient();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take a free port, and AppConfig.SERVER is pointed at it before
		// any call.
		server = new BrushServer(0);
		AppConfig.SERVER = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static JsonObject json(String body) {
		return JsonParser.parseString(body).getAsJsonObject();
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() {
		assertEquals(0, json(api.login("13800000001", "654321", "d")).get("result").getAsInt());
		assertEquals("1", json(api.login("13800000001", "123456", "d")).getAsJsonObject("data").get("uid").getAsString());
	}

	@Test
	public void pagingStopsAtTheLastPage() {
		// Pages hold 20 entries and the seeded log has 25, so page 1 gives 20, page 2 gives 5 and
		// page 3 gives none.
		assertEquals(20, json(api.getPayLog("1", "1")).getAsJsonArray("data").size());
		assertEquals(5, json(api.getPayLog("1", "2")).getAsJsonArray("data").size());
		assertEquals(0, json(api.getPayLog("1", "3")).getAsJsonArray("data").size());
	}

	@Test
	public void payingMoreThanTheBalanceIsRefused() {
		// An order for 500, more than the seeded balance of 200.
		JsonObject order = json(api.createOrderNumber("1", "0", "1", "3", "500", "")).getAsJsonObject("data");
		JsonObject answer = json(api.payWithSsb(order.get("id").getAsString(), "1", "123456"));
		assertEquals("刷刷币余额不足", answer.get("msg").getAsString());
		// The refused payment leaves the balance untouched.
		assertEquals("200", server.user("1").get("ssb"));
	}

	@Test
	public void storesAreSortedNearestFirstOrByPrice() {
		String lng = "121.5872", lat = "38.8803";
		// Sorting the same position by "jl" and by "jg" must put different stores first.
		assertEquals("星海洗车行", json(api.searchStores(lng, lat, "jl", "", "1", "1")).getAsJsonArray("data")
				.get(0).getAsJsonObject().get("store_name").getAsString());
		assertEquals("旅顺洗车坊", json(api.searchStores(lng, lat, "jg", "", "1", "1")).getAsJsonArray("data")
				.get(0).getAsJsonObject().get("store_name").getAsString());
	}

	@Test
	public void registeringNeedsTheCodeTheServerLogged() {
		// Before any code has been requested, a made-up code is refused.
		assertEquals(0, json(api.register("13900000009", "abcdef", "0000", "")).get("result").getAsInt());
		api.requestCaptcha("13900000009", "1");
		// The server logs the code it would have sent, so the test reads it back instead of
		// receiving a message.
		String code = server.lastCode("13900000009");
		assertEquals(1, json(api.register("13900000009", "abcdef", code, "")).get("result").getAsInt());
		assertEquals(1, json(api.login("13900000009", "abcdef", "d")).get("result").getAsInt());
	}
}
