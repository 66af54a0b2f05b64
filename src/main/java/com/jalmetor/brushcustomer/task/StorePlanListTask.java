/*
 * Loads plan entries through ApiClient.getStorePlans on a background thread and reports an
 * ArrayList<StorePlan> to a TaskCallback. doInBackground calls the API and lets parseResponse
 * decode the reply into the items field. It then returns a Result built from items or from the
 * error message. onPostExecute passes that Result to deliverResult, which calls onSuccess or
 * onFailure; onStart was already called in onPreExecute.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.StorePlan;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorePlanListTask extends AsyncTask<String, String, Result<ArrayList<StorePlan>>> {
    private TaskCallback<ArrayList<StorePlan>> callback;
    private ArrayList<StorePlan> items;
    private int errorCode = -100;

    public StorePlanListTask(TaskCallback<ArrayList<StorePlan>> callback) {
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    /**
     * Case 1 fills items and returns null only when "data" is a non-empty JSON array; "" or "[]"
     * return the empty-data message. Case 0 returns the server's "msg", and every other code goes
     * through ErrorMessages.
     */
    private String parseResponse(String response) throws JSONException {
        JSONObject jObject = new JSONObject(response);
        int result = jObject.getInt("result");
        switch (result) {
            case 1:
                String s = jObject.getString("data");
                if (s.length() > 0) {
                    JSONArray data = new JSONArray(s);
                    if (data.length() > 0) {
                        items = new Gson().fromJson(data.toString(), new StorePlanListTypeToken().getType());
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
    protected Result<ArrayList<StorePlan>> doInBackground(String... params) {
        ApiService apiService = new ApiClient();
        // The API call sits outside the try block, which only catches the JSONException raised
        // while parsing.
        String response = apiService.getStorePlans(params[0], params[1]);
        try {
            String error = parseResponse(response);
            if (error == null) {
                return Result.success(items);
            } else {
                return Result.failure(error, null, errorCode);
            }
        } catch (JSONException e) {
            // Parse failures, including a missing "result" or "data" field, become the
            // ErrorMessages text for code 102, with failure code -100.
            return Result.failure(ErrorMessages.errorMessage(102), null, errorCode);
        }
    }

    @Override
    protected void onPreExecute() {
        callback.onStart(this);
    }

    @Override
    protected void onPostExecute(Result<ArrayList<StorePlan>> result) {
        deliverResult(result);
    }

    protected void deliverResult(Result<ArrayList<StorePlan>> result) {
        if (result.isFailure()) {
            callback.onFailure(this, result.getError(), result.getMessage(), result.getCode());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }
}
