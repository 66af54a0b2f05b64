/*
 * Fetches store details with four strings via ApiService.getStoreInfo on a worker thread and hands
 * a StoreInfo to a TaskCallback. On success, parseResponse stores the Gson-decoded StoreInfo in
 * the item field, which fetch then wraps in a Result. This shared field is why parseResponse must
 * run before Result.success(item). AsyncTask invokes onStart first, then fetch in the background,
 * then deliver on the UI thread.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.StoreInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreInfoTask extends AsyncTask<String, Void, Result<StoreInfo>> {
    private TaskCallback<StoreInfo> listener;
    /**
     * Starts as an empty StoreInfo and is replaced only when a non-empty data object is decoded.
     */
    private StoreInfo item;
    private int resultCode = -100;

    public StoreInfoTask(TaskCallback<StoreInfo> listener) {
        this.listener = listener;
        item = new StoreInfo();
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
                obj = new JSONObject(data);
                if (obj.length() <= 0) {
                    ret = "数据为空";
                } else {
                    item = new Gson().fromJson(obj.toString(), new StoreInfoTypeToken().getType());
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

    protected Result<StoreInfo> fetch(String... args) {
        ApiService apiClient = new ApiClient();
        Result<StoreInfo> fetchResult;
        try {
            // Reads args[0] to args[3], so at least four strings are required.
            String error = parseResponse(apiClient.getStoreInfo(args[0], args[1], args[2], args[3]));
            if (error == null) {
                fetchResult = Result.success(item);
            } else {
                fetchResult = Result.failure(error, null, resultCode);
            }
        } catch (JSONException e) {
            fetchResult = Result.failure(ErrorMessages.errorMessage(102), null, resultCode);
        }
        return fetchResult;
    }

    protected void deliver(Result<StoreInfo> fetchResult) {
        if (fetchResult.isFailure()) {
            listener.onFailure(this, fetchResult.getError(), fetchResult.getMessage(), fetchResult.getCode());
        } else {
            listener.onSuccess(this, fetchResult.getData());
        }
    }

    @Override
    protected Result<StoreInfo> doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Result<StoreInfo> fetchResult) {
        deliver(fetchResult);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart(this);
    }
}
