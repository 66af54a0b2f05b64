/*
 * Creates an order number on a background thread from six String params and returns a
 * Result<OrderNumberInfo> to a TaskCallback. doInBackground sends the params to
 * ApiService.createOrderNumber and parses the reply. parseResponse sets the item field from "data"
 * and returns null, or returns an error text. item is wrapped only after that null. onPreExecute
 * signals onStart, and onPostExecute routes the Result through deliverResult.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.OrderNumberInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNumberTask extends AsyncTask<String, String, Result<OrderNumberInfo>> {
    private TaskCallback<OrderNumberInfo> callback;
    private OrderNumberInfo item;
    /**
     * Never reassigned, so each failure Result from this task is tagged -100.
     */
    private int errorCode = -100;

    public OrderNumberTask(TaskCallback<OrderNumberInfo> callback) {
        this.callback = callback;
        this.item = new OrderNumberInfo();
    }

    /**
     * Case 1 succeeds only when "data" reparses to an object with at least one key; an empty
     * string or {} gives the empty-data text. Case 0 returns the server "msg", and the default
     * case looks the code up in ErrorMessages.
     */
    private String parseResponse(String response) throws JSONException {
        JSONObject jObject = new JSONObject(response);
        int result = jObject.getInt("result");
        switch (result) {
            case 1:
                String s = jObject.getString("data");
                if (s.length() > 0) {
                    JSONObject data = new JSONObject(s);
                    if (data.length() > 0) {
                        item = new Gson().fromJson(data.toString(), new OrderNumberTypeToken().getType());
                        return null;
                    } else {
                        return "数据为空";
                    }
                } else {
                    return "数据为空";
                }
            case 0:
                return jObject.getString("msg");
            default:
                return ErrorMessages.errorMessage(result);
        }
    }

    @Override
    protected Result<OrderNumberInfo> doInBackground(String... params) {
        ApiService apiService = new ApiClient();
        // All six params must be present; the JSONException handler below covers only parsing, not
        // this call.
        String response = apiService.createOrderNumber(params[0], params[1], params[2], params[3], params[4], params[5]);
        try {
            String error = parseResponse(response);
            if (error == null) {
                return Result.success(item);
            } else {
                return Result.failure(error, null, errorCode);
            }
        } catch (JSONException e) {
            return Result.failure(ErrorMessages.errorMessage(102), null, errorCode);
        }
    }

    @Override
    protected void onPreExecute() {
        callback.onStart(this);
    }

    @Override
    protected void onPostExecute(Result<OrderNumberInfo> result) {
        deliverResult(result);
    }

    protected void deliverResult(Result<OrderNumberInfo> result) {
        if (result.isFailure()) {
            callback.onFailure(this, result.getError(), result.getMessage(), result.getCode());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }
}
