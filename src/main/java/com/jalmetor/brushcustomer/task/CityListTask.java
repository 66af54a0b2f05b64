/*
 * Fetches the city groups in the background and passes them to a TaskCallback. request calls
 * getCity and lets parseResponse classify the reply; parseResponse fills items as a side effect
 * and returns null only on success. onPostExecute hands the Result to deliver, which calls
 * onFailure or onSuccess on the UI thread after onStart has run in onPreExecute.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.CityGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListTask extends AsyncTask<String, Void, Result<ArrayList<CityGroup>>> {

    private TaskCallback<ArrayList<CityGroup>> callback;
    private ArrayList<CityGroup> items;
    /**
     * Shared failure code for both server errors and parse errors.
     */
    private int errorCode = -100;

    public CityListTask(TaskCallback<ArrayList<CityGroup>> callback){
        this.callback = callback;
        items = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        callback.onStart(this);
    }

    @Override
    protected Result<ArrayList<CityGroup>> doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(Result<ArrayList<CityGroup>> result) {
        deliver(result);
    }

    /**
     * Builds a success Result from items only when parseResponse returned null; any JSONException
     * becomes ErrorMessages' text for code 102.
     */
    protected Result<ArrayList<CityGroup>> request(String... params){
        Result<ArrayList<CityGroup>> result = null;
        ApiService apiService = new ApiClient();
        try {
            String msg = parseResponse(apiService.getCity());
            if (msg == null){
                result = Result.success(items);
            }else {
                result = Result.failure(msg, null, errorCode);
            }
        }catch (JSONException e){
            result = Result.failure(ErrorMessages.errorMessage(102), null, errorCode);
        }
        return result;
    }

    /**
     * Result 1 with data parsed into a non-empty array yields null; data "[]" has string length 2,
     * but its parsed array is empty, so "数据为空" comes back. Result 0 returns "msg", and other codes
     * go to ErrorMessages.
     */
    private String parseResponse(String response)throws JSONException{
        String msg = null;

        JSONObject jsonObject = new JSONObject(response);
        int result = jsonObject.getInt("result");
        if (result == 1) {
            String data = jsonObject.getString("data");
            if (data.length() <= 0) {
                msg = "数据为空";
            } else {
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() <= 0) {
                    msg = "数据为空";
                } else {
                    Gson gson = new Gson();
                    // Replaces the empty list created in the constructor with Gson's list; request
                    // reads the field after this returns.
                    items = gson.fromJson(jsonArray.toString(), new CityListTypeToken().getType());
                }
            }
        } else if (result == 0) {
            msg = jsonObject.getString("msg");
        } else {
            msg = ErrorMessages.errorMessage(result);
        }

        return msg;
    }

    protected void deliver(Result<ArrayList<CityGroup>> result) {
        if (result.isFailure()) {
            callback.onFailure(this, result.getError(), result.getMessage(), result.getCode());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }
}
