/*
 * Marks a store as collected through the API with three string parameters and reports success or
 * failure to a TaskCallback, with a null payload on success. The background call and parse happen
 * in doInBackground; onStart and the final onFailure or onSuccess run on the UI thread.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectStoreTask extends AsyncTask<String, Void, Result<Void>> {

	private int failCode = -100;
	private TaskCallback<Void> listener;

	public CollectStoreTask(TaskCallback<Void> listener) {
		this.listener = listener;
	}

	/**
	 * Returns null only for result 1; result 0 gives the server's "msg", and every other code
	 * gives ErrorMessages' text.
	 */
	private String parseResponse(String response) throws JSONException {
		String error = null;
		JSONObject jobject = new JSONObject(response);
		int code = jobject.getInt("result");
		if (code == 1) {
			// success carries no data
		} else if (code == 0) {
			error = jobject.getString("msg");
		} else {
			error = ErrorMessages.errorMessage(code);
		}
		return error;
	}

	@Override
	protected Result<Void> doInBackground(String... params) {
		ApiService api = new ApiClient();
		String response;
		try {
			// Requires three params, forwarded in the order collectStore declares them.
			response = api.collectStore(params[0], params[1], params[2]);
			String error = parseResponse(response);
			if (error == null) {
				return Result.success(null);
			} else {
				return Result.failure(error, null, failCode);
			}

		} catch (JSONException e) {
			// JSON errors are mapped to code 102's message so the listener always receives a text
			// message.
			return Result.failure(
					ErrorMessages.errorMessage(102),
					null, failCode);
		}
	}

	@Override
	protected void onPostExecute(Result<Void> result) {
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
