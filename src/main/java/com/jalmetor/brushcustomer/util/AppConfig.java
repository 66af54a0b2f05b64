/*
 * Holds the server base URL the app talks to and a few shared message strings, and rewrites URLs
 * built against the default base so they point at SERVER instead.
 */
package com.jalmetor.brushcustomer.util;

public final class AppConfig {
	// 服务器地址：默认为代码中写的地址，可用系统属性 brushcustomer.server 指向别的服务器
	public static final String DEFAULT_SERVER = "http://203.0.113.10";
	/**
	 * Read once when the class loads, but not final, so code that runs later can assign another
	 * base URL.
	 */
	public static String SERVER = System.getProperty("brushcustomer.server", DEFAULT_SERVER);

	public static final String toast_canceled = "已取消";
	public static final String connection_failure = "网络错误，请检查您的网络！";
	public static final String connection_exception = "网络错误，请检查您的网络！";
	public static final String JSON_SUCCESS = "1";

	// 把代码中写的服务器地址换成设置的地址
	public static String url(String url) {
		// Replaces every occurrence of the default base, so the path after it is kept; a URL
		// without the default base comes back unchanged.
		return url.replace(DEFAULT_SERVER, SERVER);
	}
}
