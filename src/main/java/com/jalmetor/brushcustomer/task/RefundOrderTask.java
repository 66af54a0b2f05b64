/*
 * Calls ApiService.refundOrder in the background and reports back through a TaskCallback.
 * AsyncTask fixes the callback order: onStart from onPreExecute on the UI thread, then fetch on a
 * worker thread via doInBackground. Last comes deliver from onPostExecute on the UI thread, which
 * calls onFailure or onSuccess depending on the Result.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果为Void的2个字符串参数的任务
 */
public class RefundOrderTask extends AsyncTask<String, Void, Result<Void>> {
    private TaskCallback<Void> listener;
    /**
     * Every failure Result built here carries this fixed code, -100, which deliver forwards to
     * onFailure.
     */
    private int resultCode = -100;

    public RefundOrderTask(TaskCallback<Void> callback) {
        this.listener = callback;
    }

    private String parseResponse(String response) throws JSONException {
        String ret = null;
        JSONObject obj = new JSONObject(response);
        int result = obj.getInt("result");
        if (result == 1) {
            // 成功
        } else {
            if (result == 0) {
                ret = obj.getString("msg");
            } else {
                ret = ErrorMessages.errorMessage(result);
            }
        }
        return ret;
    }

    protected Result<Void> fetch(String... args) {
        ApiService apiService = new ApiClient();
        Result<Void> fetchResult;
        try {
            // Only args[0] and args[1] are read; a shorter array throws before the request is
            // made.
            String error = parseResponse(apiService.refundOrder(args[0], args[1]));
            if (error == null) {
                fetchResult = Result.success(null);
            } else {
                fetchResult = Result.failure(error, null, resultCode);
            }
        } catch (JSONException e) {
            // Malformed or incomplete JSON maps to the ErrorMessages text for 102 rather than
            // reaching the listener as an exception.
            fetchResult = Result.failure(ErrorMessages.errorMessage(102), null, resultCode);
        }
        return fetchResult;
    }

    protected void deliver(Result<Void> fetchResult) {
        if (fetchResult.isFailure()) {
            listener.onFailure(this, fetchResult.getError(), fetchResult.getMessage(), fetchResult.getCode());
        } else {
            listener.onSuccess(this, fetchResult.getData());
        }
    }

    @Override
    protected Result<Void> doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Result<Void> fetchResult) {
        deliver(fetchResult);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart(this);
    }
}
