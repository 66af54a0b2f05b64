/*
 * Fetches one order's details on a background thread and returns a Result<OrderInfo> to a
 * TaskCallback. The callbacks run in AsyncTask order: onStart from onPreExecute, request from
 * doInBackground, then deliver from onPostExecute. request passes the first String param to
 * ApiService.getOrderInfo. parseResponse writes the parsed order into the item field before
 * returning null, and request returns item only after that.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoTask extends AsyncTask<String, Void, Result<OrderInfo>> {

    private TaskCallback<OrderInfo> callback;
    private OrderInfo item;
    /**
     * Stays -100 for the life of the task, so every failure shares this code.
     */
    private int errorCode = -100;

    public OrderInfoTask(TaskCallback<OrderInfo> callback){
        this.callback = callback;
        item = new OrderInfo();
    }

    @Override
    protected void onPreExecute() {
        callback.onStart(this);
    }

    @Override
    protected Result<OrderInfo> doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(Result<OrderInfo> result) {
        deliver(result);
    }

    /**
     * Example: a reply {"result":0,"msg":"m"} makes parseResponse return "m". The Result is then
     * failure("m", null, -100), and deliver sends it to onFailure.
     */
    protected Result<OrderInfo> request(String... params){
        Result<OrderInfo> result = null;
        ApiService apiService = new ApiClient();
        try {
            String msg = parseResponse(apiService.getOrderInfo(params[0]));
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
     * Success needs "result" 1 and a "data" value that parses to an object with at least one key.
     * Empty data yields the empty-data text, 0 yields the server "msg", and other codes go through
     * ErrorMessages.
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
                    item = gson.fromJson(jsonObject1.toString(), new OrderInfoTypeToken().getType());
                }
            }
        } else if (result == 0) {
            msg = jsonObject.getString("msg");
        } else {
            msg = ErrorMessages.errorMessage(result);
        }

        return msg;
    }

    protected void deliver(Result<OrderInfo> result) {
        if (result.isFailure()) {
            callback.onFailure(this, result.getError(), result.getMessage(), result.getCode());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }
}
