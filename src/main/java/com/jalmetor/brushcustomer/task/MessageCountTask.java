/*
 * Loads message counts for one String param off the main thread and reports a Result<MessageCount>
 * through a TaskCallback. doInBackground fetches the reply and parses it. parseResponse replaces
 * the summary field with the counts parsed by Gson. onPostExecute then calls onSuccess or
 * onFailure directly, based on the Result.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.MessageCount;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCountTask extends
		AsyncTask<String, Void, Result<MessageCount>> {

	/**
	 * Nothing reassigns it, so each failure result is tagged -100.
	 */
	private int failCode = -100;
	private TaskCallback<MessageCount> listener;
	private MessageCount summary;

	public MessageCountTask(TaskCallback<MessageCount> listener) {
		this.listener = listener;
		this.summary = new MessageCount();
	}

	/**
	 * Returns null only when "result" is 1 and "data" parses to a non-empty object. Otherwise it
	 * returns the empty-data text, the server "msg" for code 0, or the ErrorMessages text for any
	 * other code.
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
					summary = gson.fromJson(object.toString(),
							new MessageCountTypeToken().getType());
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
	protected Result<MessageCount> doInBackground(String... params) {
		ApiService api = new ApiClient();
		String response;
		try {
			response = api.getMessageCount(params[0]);
			String error = parseResponse(response);
			if (error == null) {
				// summary holds the parsed counts here, because parseResponse returns null only
				// after it assigns them.
				return Result.success(summary);
			} else {
				return Result.failure(error, null, failCode);
			}

		} catch (JSONException e) {
			return Result.failure(
					ErrorMessages.errorMessage(102),
					null, failCode);
		}
	}

	@Override
	protected void onPostExecute(Result<MessageCount> result) {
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
