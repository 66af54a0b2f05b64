/*
 * Three static logging hooks, each taking a key and a value; all their bodies are empty.
 */
package com.jalmetor.brushcustomer.util;

public class Logger {
	public static final void logInfo(String key, String value) {
	}

	public static void logWarning(String key, String value) {
	}

	public static void logError(String key, String value) {
	}
}
