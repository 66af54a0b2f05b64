/*
 * Fetches plan details for three String params on a background thread and returns a
 * Result<PlanInfo> to a TaskCallback. onPreExecute calls onStart, doInBackground runs request, and
 * onPostExecute runs deliver. request calls ApiService.getPlanInfo and passes the reply to
 * parseResponse. parseResponse writes the parsed plan into the item field before returning null,
 * so request returns item only after that.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.PlanInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanInfoTask extends AsyncTask<String, Void, Result<PlanInfo>> {

    private TaskCallback<PlanInfo> callback;
    private PlanInfo item;
    /**
     * Stays -100 because no code changes it; every failure uses this code.
     */
    private int errorCode = -100;

    public PlanInfoTask(TaskCallback<PlanInfo> callback){
        this.callback = callback;
        item = new PlanInfo();
    }

    @Override
    protected void onPreExecute() {
        callback.onStart(this);
    }

    @Override
    protected Result<PlanInfo> doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(Result<PlanInfo> result) {
        deliver(result);
    }

    protected Result<PlanInfo> request(String... params){
        Result<PlanInfo> result = null;
        ApiService apiService = new ApiClient();
        try {
            // getPlanInfo reads the first three params, so the task must be executed with at least
            // three Strings.
            String msg = parseResponse(apiService.getPlanInfo(params[0], params[1], params[2]));
            if (msg == null){
                result = Result.success(item);
            }else {
                result = Result.failure(msg, null, errorCode);
            }
        }catch (JSONException e){
            result = Result.failure(ErrorMessages.errorMessage(102), null, errorCode);
        }
        return result;
    }

    /**
     * Example: {"result":1,"data":""} returns the empty-data text because the data string has
     * length 0. {"result":7} returns ErrorMessages.errorMessage(7). Only a non-empty data object
     * leads to a null return.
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
                JSONObject jsonObject1 = new JSONObject(data);
                if (jsonObject1.length() <= 0) {
                    msg = "数据为空";
                } else {
                    Gson gson = new Gson();
                    item = gson.fromJson(jsonObject1.toString(), new PlanInfoTypeToken().getType());
                }
            }
        } else if (result == 0) {
            msg = jsonObject.getString("msg");
        } else {
            msg = ErrorMessages.errorMessage(result);
        }

        return msg;
    }

    protected void deliver(Result<PlanInfo> result) {
        if (result.isFailure()) {
            callback.onFailure(this, result.getError(), result.getMessage(), result.getCode());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }
}
