/*
 * Fetches a list of orders on a background thread and returns a Result<ArrayList<OrderListItem>>
 * to a TaskCallback. request sends the first three String params to ApiService.getOrders.
 * parseResponse parses the reply's "data" array and replaces the items field with the list built
 * by Gson. request then wraps items in a success Result. onPreExecute reports onStart, and
 * onPostExecute passes the Result to deliver.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.OrderListItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListTask extends AsyncTask<String, Void, Result<ArrayList<OrderListItem>>> {

    private TaskCallback<ArrayList<OrderListItem>> callback;
    /**
     * Starts empty and is replaced only when the reply holds a non-empty array, so a success
     * Result never carries the initial list.
     */
    private ArrayList<OrderListItem> items;
    private int errorCode = -100;

    public OrderListTask(TaskCallback<ArrayList<OrderListItem>> callback){
        this.callback = callback;
        items = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        callback.onStart(this);
    }

    @Override
    protected Result<ArrayList<OrderListItem>> doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(Result<ArrayList<OrderListItem>> result) {
        deliver(result);
    }

    protected Result<ArrayList<OrderListItem>> request(String... params){
        Result<ArrayList<OrderListItem>> result = null;
        ApiService apiService = new ApiClient();
        try {
            // getOrders needs three params; fewer throws ArrayIndexOutOfBoundsException in the
            // background thread, which the JSONException handler does not catch.
            String msg = parseResponse(apiService.getOrders(params[0], params[1], params[2]));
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
     * Unlike the single-object tasks, "data" must parse as a JSON array. An object there throws
     * JSONException, which request maps to the code-102 message.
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
                // An empty array is reported as a failure with the empty-data message, not as a
                // success with an empty list.
                if (jsonArray.length() <= 0) {
                    msg = "数据为空";
                } else {
                    Gson gson = new Gson();
                    items = gson.fromJson(jsonArray.toString(), new OrderListTypeToken().getType());
                }
            }
        } else if (result == 0) {
            msg = jsonObject.getString("msg");
        } else {
            msg = ErrorMessages.errorMessage(result);
        }

        return msg;
    }

    protected void deliver(Result<ArrayList<OrderListItem>> result) {
        if (result.isFailure()) {
            callback.onFailure(this, result.getError(), result.getMessage(), result.getCode());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }
}
