/*
 * Downloads a list of SystemMessage entries through ApiClient.getSystemMessages in the background
 * and delivers it to a TaskCallback. doInBackground calls the API and then parseResponse, which
 * fills the items field with the decoded array on success. It then returns a Result of items or of
 * the error. onPostExecute picks onSuccess or onFailure, after onStart has run from onPreExecute.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.SystemMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageListTask extends
		AsyncTask<String, Void, Result<ArrayList<SystemMessage>>> {

	private int failCode = -100;
	private TaskCallback<ArrayList<SystemMessage>> listener;
	/**
	 * Empty until a successful parse replaces it; doInBackground returns it only when
	 * parseResponse returned null.
	 */
	private ArrayList<SystemMessage> items;

	public SystemMessageListTask(TaskCallback<ArrayList<SystemMessage>> listener) {
		this.listener = listener;
		this.items = new ArrayList<SystemMessage>();
	}

	/**
	 * A "result" of 1 needs a non-empty "data" array string: "" and "[]" both yield "数据为空", and a
	 * value that is not an array throws JSONException.
	 */
	private String parseResponse(String response) throws JSONException {
		String error = null;
		JSONObject jobject = new JSONObject(response);
		int code = jobject.getInt("result");
		if (code == 1) {
			String data = jobject.getString("data");
			if (data.length() > 0) {
				JSONArray array = new JSONArray(data);
				if (array.length() > 0) {
					Gson gson = new Gson();
					items = gson.fromJson(array.toString(),
							new SystemMessageListTypeToken().getType());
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
	protected Result<ArrayList<SystemMessage>> doInBackground(String... params) {
		ApiService api = new ApiClient();
		String response;
		try {
			// Reads only params[0] and params[1].
			response = api.getSystemMessages(params[0], params[1]);
			String error = parseResponse(response);
			if (error == null) {
				return Result.success(items);
			} else {
				return Result.failure(error, null, failCode);
			}

		} catch (JSONException e) {
			// Any JSON error ends here, with the ErrorMessages text for 102 and code -100.
			return Result.failure(
					ErrorMessages.errorMessage(102),
					null, failCode);
		}
	}

	@Override
	protected void onPostExecute(Result<ArrayList<SystemMessage>> result) {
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
