/*
 * Loads the member's collected stores in the background and delivers them as a list to a
 * TaskCallback. doInBackground calls the API with four parameters, and parseResponse fills groups
 * when the reply holds a non-empty array. onPostExecute then calls onFailure or onSuccess on the
 * UI thread.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.StoreItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionListTask extends
		AsyncTask<String, Void, Result<ArrayList<StoreItem>>> {

	private int failCode = -100;
	private TaskCallback<ArrayList<StoreItem>> listener;
	/**
	 * Starts empty and is replaced by Gson's list on success; only that parsed list is ever
	 * delivered.
	 */
	private ArrayList<StoreItem> groups;

	public CollectionListTask(TaskCallback<ArrayList<StoreItem>> listener) {
		this.listener = listener;
		this.groups = new ArrayList<StoreItem>();
	}

	/**
	 * For result 1, "data" is read as text and re-parsed; data "" or "[]" (length 2, but zero
	 * elements) both give "数据为空". Result 0 yields "msg", and other codes go to ErrorMessages; null
	 * means groups holds the parsed stores.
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
					groups = gson.fromJson(array.toString(),
							new CollectionListTypeToken().getType());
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
	protected Result<ArrayList<StoreItem>> doInBackground(String... params) {
		ApiService api = new ApiClient();
		String response;
		try {
			// Needs four params in the order getMemberCollections takes them.
			response = api.getMemberCollections(params[0], params[1], params[2], params[3]);
			String error = parseResponse(response);
			if (error == null) {
				return Result.success(groups);
			} else {
				return Result.failure(error, null, failCode);
			}

		} catch (JSONException e) {
			// Malformed JSON or a missing key fails with code 102's message.
			return Result.failure(
					ErrorMessages.errorMessage(102),
					null, failCode);
		}
	}

	@Override
	protected void onPostExecute(Result<ArrayList<StoreItem>> result) {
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
