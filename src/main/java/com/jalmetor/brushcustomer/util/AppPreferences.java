/*
 * Keeps the login state, user details, selected cities, location and unread counts in static
 * fields. Each value is mirrored into one private SharedPreferences file. The class also bundles
 * input checks, a dp-to-pixel conversion, and toast and keyboard helpers. Each setter assigns its
 * field and then commits the same key to the file. Each getter reads the key back into the field,
 * with the field's current value as the default, so the initial values below are returned until a
 * setter has stored something. The avatar URL getter is the exception: it reads the file only
 * while the cached field is blank.
 */
package com.jalmetor.brushcustomer.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("DefaultLocale")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AppPreferences {
	/**
	 * Single toast created by showMessage on first use and reused afterwards; cancelToast cancels
	 * only this one, not the toasts showToast creates.
	 */
	private static Toast toast;
	// 是否登录
	private static boolean loggedIn = false;
	// 个人所有未读消息
	private static int messageCount = 0;
	/**
	 * Count stored under the needs_count key; starts at zero until it is read from the file or
	 * set.
	 */
	private static int needsCount = 0;
	// 头像
	private static String headUrl = "";
	private static String userName = "";
	// 密码
	private static String password;
	// 用户ID
	private static String uid = null;
	/**
	 * Starts empty rather than null, so getToken returns an empty string when no token has ever
	 * been stored.
	 */
	private static String token = "";
	// 首页选择的城市
	private static String selectedCity = null;
	/**
	 * Home-page city ID, paired with selectedCity; both start null, so their getters return null
	 * until something is stored.
	 */
	private static String selectedCityId = null;

	// 非首页选择的城市
	private static String selectedCityNotHome = null;
	/**
	 * City name and ID chosen outside the home page, stored under separate keys so they never
	 * overwrite the home-page choice.
	 */
	private static String selectedCityIdNotHome = null;
	/**
	 * Local city ID starts empty, unlike the selected-city fields, which start null.
	 */
	private static String localCityId = "";
	/**
	 * Longitude and latitude are kept as strings; these initial values are what getLng and getLat
	 * return until a coordinate is stored.
	 */
	private static String lng = "121.51552";
	private static String lat = "38.85949";
	/**
	 * Looked up once on the first hideKeyboard call and reused after that.
	 */
	private static InputMethodManager inputMethodManager;

	/**
	 * Default for the is_new key, so before setFirstLaunch has run, getFirstLaunch reports true.
	 */
	private static boolean firstLaunch = true;

	private static String typeOne = "1";
	private static String typeTwo = "1";
	private static String typeThree = "2";
	private static String typeFour = "2";

	public static boolean getFirstLaunch(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		// A missing key returns the current field value, so on a fresh install the result is true.
		firstLaunch = sharedPreferences.getBoolean("is_new", firstLaunch);
		return firstLaunch;
	}

	public static void setFirstLaunch(Context context, boolean isFirst) {
		firstLaunch = isFirst;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_new", firstLaunch);
		// commit writes to disk synchronously before returning; its boolean success result is
		// ignored.
		editor.commit();
	}

	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 5 dp at density
		// 1.5 gives 7.5 + 0.5 = 8.0, which becomes 8 px.
		return (int) (dp * scale + 0.5f);
	}

	public static void cancelToast() {
		if (toast != null) {
			// Has no effect if showMessage has never created the shared toast.
			toast.cancel();
		}
	}

	public static String getSelectedCityNotHome(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		// Reads back what setSelectedCityNotHome committed; the in-memory value is used only when
		// the key is absent.
		selectedCityNotHome = sharedPreferences.getString(
				"selected_city_nothome", selectedCityNotHome);
		return selectedCityNotHome;
	}

	public static String getSelectedCityIdNotHome(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		selectedCityIdNotHome = sharedPreferences.getString(
				"selected_cityid_nothome", selectedCityIdNotHome);
		return selectedCityIdNotHome;
	}

	public static void setSelectedCityNotHome(Context context,
			String selectedCityNotHome) {
		AppPreferences.selectedCityNotHome = selectedCityNotHome;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("selected_city_nothome", selectedCityNotHome);
		editor.commit();
	}

	public static void setSelectedCityIdNotHome(Context context,
			String selectedCityIdNotHome) {
		AppPreferences.selectedCityIdNotHome = selectedCityIdNotHome;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("selected_cityid_nothome", selectedCityIdNotHome);
		editor.commit();
	}

	public static int getMessageCount(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		// The field is refreshed from the file on every read, so a count committed elsewhere
		// through this class is picked up here.
		messageCount = sharedPreferences.getInt("message_count", messageCount);
		return messageCount;
	}

	public static void setMessageCount(Context context, int messageCount) {
		AppPreferences.messageCount = messageCount;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("message_count", messageCount);
		editor.commit();
	}

	public static String getHeadUrl(Context context) {
		// Unlike the other getters, this one hits the file only while the cached URL is null,
		// empty or whitespace. Once a non-blank URL is cached, later reads return it without
		// touching storage.
		if (isBlank(AppPreferences.headUrl)) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"KangXiHui", Context.MODE_PRIVATE);
			headUrl = sharedPreferences.getString("head_url",
					AppPreferences.headUrl);
		}

		return AppPreferences.headUrl;
	}

	public static void setHeadUrl(Context context, String headUrl) {
		AppPreferences.headUrl = headUrl;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("head_url", headUrl);
		editor.commit();
	}

	public static String getUserName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		userName = sharedPreferences.getString("user_name", userName);
		return userName;
	}

	public static void setUserName(Context context, String userName) {
		AppPreferences.userName = userName;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("user_name", userName);
		editor.commit();
	}

	public static void setPassword(Context context, String password) {
		AppPreferences.password = password;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove("password");
		editor.commit();
	}

	public static boolean getLoggedIn(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		// Reads is_login, falling back to the in-memory flag, which starts false.
		loggedIn = sharedPreferences.getBoolean("is_login", loggedIn);
		return loggedIn;
	}

	public static void setLoggedIn(Context context, boolean loggedIn) {
		AppPreferences.loggedIn = loggedIn;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_login", loggedIn);
		editor.commit();
	}

	public static String getSelectedCity(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		selectedCity = sharedPreferences.getString("selected_city",
				selectedCity);
		return selectedCity;
	}

	// 记录选择的城市
	public static void setSelectedCity(Context context, String selectedCity) {
		AppPreferences.selectedCity = selectedCity;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("selected_city", selectedCity);
		editor.commit();
	}

	public static String getSelectedCityId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		selectedCityId = sharedPreferences.getString("selected_cityid",
				selectedCityId);
		return selectedCityId;
	}

	// 记录选择的城市ID
	public static void setSelectedCityId(Context context, String selectedCityId) {
		AppPreferences.selectedCityId = selectedCityId;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("selected_cityid", selectedCityId);
		editor.commit();
	}

	public static String getLocalCityId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		localCityId = sharedPreferences
				.getString("local_cityid", localCityId);
		return localCityId;
	}

	public static void setLocalCityId(Context context, String cityId) {
		localCityId = cityId;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("local_cityid", cityId);
		editor.commit();
	}

	public static String getUid(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		// Stays null until an ID has been stored, because the field starts null and serves as the
		// default.
		uid = sharedPreferences.getString("uid", uid);
		return uid;
	}

	public static void setUid(Context context, String uid) {
		AppPreferences.uid = uid;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("uid", uid);
		editor.commit();
	}

	public static String getLng(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		// Returns the stored longitude string as is; callers parse it if they need a number.
		lng = sharedPreferences.getString("lng", lng);
		return lng;
	}

	public static void setLng(Context context, String lng) {
		AppPreferences.lng = lng;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("lng", lng);
		editor.commit();
	}

	public static String getLat(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		lat = sharedPreferences.getString("lat", lat);
		return lat;
	}

	public static void setLat(Context context, String lat) {
		AppPreferences.lat = lat;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("lat", lat);
		editor.commit();
	}

	public static String getToken(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		// Re-read on every call, so a token committed by setToken is returned even after the
		// static field is reset.
		token = sharedPreferences.getString("token", token);
		return token;

	}

	public static void setToken(Context context, String token) {
		AppPreferences.token = token;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("token", token);
		editor.commit();
	}

	public static int getNeedsCount(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		needsCount = sharedPreferences.getInt("needs_count", needsCount);
		return needsCount;
	}

	public static void setNeedsCount(Context context, int n) {
		AppPreferences.needsCount = n;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"KangXiHui", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the field, which was just set to n, so the stored and cached values match.
		editor.putInt("needs_count", needsCount);
		editor.commit();
	}

	public static String getDeviceId(Context context) {
		// Takes the first ten characters of the Secure ANDROID_ID setting. substring throws
		// StringIndexOutOfBoundsException if the value is shorter than ten characters.
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID).substring(0, 10);
	}

	/**
	 * 判断是否为电话号码
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isPhoneNumber(String str) {
		// Requires exactly 11 digits: a three-digit prefix (13x, 14x, 15x, 18x or 170) followed by
		// eight more digits. A 10-digit string, or one starting 16, fails.
		Pattern pattern = Pattern.compile("^((13[0-9])|170|(14[0-9])|"
				+ "(15[0-9])|(18[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 判断是否为密码
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isValidPassword(String str) {
		// Accepts 6 to 18 characters drawn only from digits, underscore and ASCII letters. A
		// 5-character string, or one containing a space, returns false.
		Pattern pattern = Pattern.compile("^[\\d_a-zA-Z]{6,18}$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 判断是否为正整数。
	 * 
	 * @param str
	 * @return boolean() true 是数字 false 不全是数字
	 */
	public static boolean isPositiveInteger(String str) {
		// matches() requires the whole string to fit, so "10" passes while "0", "010" and "-5"
		// fail.
		Pattern pattern = Pattern.compile("^[1-9]\\d*");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 判断是否为小数。
	 * 
	 * @param str
	 * @return boolean() true 是数字 false 不全是数字
	 */
	public static boolean isDecimal(String str) {
		// The first alternative takes a non-zero integer part with any fraction, so "12." and
		// "12.5" pass. The second takes "0." followed by a non-zero digit somewhere, so "0.05"
		// passes and "0.0" fails.
		Pattern pattern = Pattern.compile("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * String字符串中是否包含某字符串。
	 * 
	 * @param parent
	 * @param subStr
	 * @return boolean 包含返回true 不包含返回false
	 */
	public static boolean contains(String parent, String subStr) {
		// A null parent throws NullPointerException.
		return parent.contains(subStr);
	}

	/**
	 * 判断空字符串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) {
		int strLen;
		// Null and empty strings count as blank before the character scan.
		if (str == null || ("").equals(str) || (strLen = str.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			char c = str.charAt(i);
			// Only space, tab, carriage return and line feed count as blank characters. Any other
			// character, including other Unicode whitespace, makes the string non-blank.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 显示Toast。
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		// Creates a new long toast on every call, independent of the shared one.
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showMessage(Context context, String msg) {
		if (toast == null) {
			// Created with the application context so the cached toast does not hold on to an
			// Activity. The first message text is replaced by setText below.
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}

		// Null messages and the exact "无用户ID" message are dropped silently; any other message
		// replaces the text of the single shared toast, so messages do not queue up.
		if (msg != null && !msg.equals("无用户ID")) {
			toast.setText(msg);
			toast.show();
		}
	}

	public static void hideKeyboard(Context context) {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Precondition: context must be an Activity, otherwise this cast throws
		// ClassCastException. If no view has focus, nothing is hidden.
		View currentFocus = ((Activity) context).getCurrentFocus();
		if (currentFocus != null) {
			inputMethodManager
					.hideSoftInputFromWindow(currentFocus
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
