/*
 * Registers an account from four String params on a background thread and returns a
 * Result<EmptyModel> to a TaskCallback. doInBackground calls fetch, which sends the params to
 * ApiService.register and passes the reply to parseResponse. parseResponse fills the item field
 * and returns null on success, or returns an error text. onPreExecute signals onStart, and
 * onPostExecute calls deliver to reach onSuccess or onFailure.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.EmptyModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends AsyncTask<String, Void, Result<EmptyModel>> {
    private TaskCallback<EmptyModel> listener;
    private EmptyModel item;
    /**
     * Never reassigned, so every failure Result from this task carries -100.
     */
    private int resultCode = -100;

    public RegisterTask(TaskCallback<EmptyModel> listener) {
        this.listener = listener;
        item = new EmptyModel();
    }

    private String parseResponse(String response) throws JSONException {
        String ret = null;
        JSONObject obj = new JSONObject(response);
        int result = obj.getInt("result");
        if (result == 1) {
            // 成功
            String data = obj.getString("data");
            if (data.length() <= 0) {
                ret = "数据为空";
            } else {
                // From here obj refers to the data object rather than the envelope; the envelope
                // is not read again on this branch.
                obj = new JSONObject(data);
                // A data object with no keys is treated as a failure, so the server must send at
                // least one field for registration to succeed.
                if (obj.length() <= 0) {
                    ret = "数据为空";
                } else {
                    item = new Gson().fromJson(obj.toString(), new RegisterTypeToken().getType());
                }
            }
        } else {
            if (result == 0) {
                ret = obj.getString("msg");
            } else {
                ret = ErrorMessages.errorMessage(result);
            }
        }
        return ret;
    }

    protected Result<EmptyModel> fetch(String... args) {
        ApiService apiClient = new ApiClient();
        Result<EmptyModel> fetchResult;
        try {
            String error = parseResponse(apiClient.register(args[0], args[1], args[2], args[3]));
            if (error == null) {
                fetchResult = Result.success(item);
            } else {
                fetchResult = Result.failure(error, null, resultCode);
            }
        } catch (JSONException e) {
            // Malformed JSON, a missing key or a non-object data value leads here with the
            // code-102 message.
            fetchResult = Result.failure(ErrorMessages.errorMessage(102), null, resultCode);
        }
        return fetchResult;
    }

    protected void deliver(Result<EmptyModel> fetchResult) {
        if (fetchResult.isFailure()) {
            listener.onFailure(this, fetchResult.getError(), fetchResult.getMessage(), fetchResult.getCode());
        } else {
            listener.onSuccess(this, fetchResult.getData());
        }
    }

    @Override
    protected Result<EmptyModel> doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Result<EmptyModel> fetchResult) {
        deliver(fetchResult);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart(this);
    }
}
