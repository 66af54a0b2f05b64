/*
 * Requests a WashIndex through ApiClient.getWeather in the background and reports it to a
 * TaskCallback. parseResponse uses Gson to decode the reply's "data" object into the detail field.
 * doInBackground wraps detail, or the error message, in a Result. onPostExecute picks onSuccess or
 * onFailure, and onStart runs first from onPreExecute.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.WashIndex;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherTask extends AsyncTask<String, Void, Result<WashIndex>> {

	private int failCode = -100;
	private TaskCallback<WashIndex> listener;
	/**
	 * Starts as a new WashIndex and is replaced only on a successful parse.
	 */
	private WashIndex detail;

	public WeatherTask(TaskCallback<WashIndex> listener) {
		this.listener = listener;
		this.detail = new WashIndex();
	}

	/**
	 * Unlike the list tasks, "data" must be a JSON object string; "" or "{}" (zero keys) give
	 * "数据为空", and an array value throws JSONException.
	 */
	private String parseResponse(String response) throws JSONException {
		String error = null;
		JSONObject jobject = new JSONObject(response);
		int code = jobject.getInt("result");
		if (code == 1) {
			String data = jobject.getString("data");
			if (data.length() > 0) {
				JSONObject object = new JSONObject(data);
				if (object.length() > 0) {
					Gson gson = new Gson();
					detail = gson.fromJson(object.toString(),
							new WeatherTypeToken().getType());
				} else {
					error = "数据为空";
				}
			} else {
				error = "数据为空";
			}
		} else if (code == 0) {
			error = jobject.getString("msg");
		} else {
			error = ErrorMessages.errorMessage(code);
		}
		return error;
	}

	@Override
	protected Result<WashIndex> doInBackground(String... params) {
		ApiService api = new ApiClient();
		String response;
		try {
			// Only params[0] is read.
			response = api.getWeather(params[0]);
			String error = parseResponse(response);
			if (error == null) {
				return Result.success(detail);
			} else {
				return Result.failure(error, null, failCode);
			}

		} catch (JSONException e) {
			// Parse errors fail with the ErrorMessages text for 102 and code -100.
			return Result.failure(
					ErrorMessages.errorMessage(102),
					null, failCode);
		}
	}

	@Override
	protected void onPostExecute(Result<WashIndex> result) {
		if (result.isFailure()) {
			listener.onFailure(this, result.getError(), result.getMessage(),
					result.getCode());
		} else {
			listener.onSuccess(this, result.getData());
		}
	}
	
	@Override
	protected void onPreExecute() {
		this.listener.onStart(this);
	}

}
