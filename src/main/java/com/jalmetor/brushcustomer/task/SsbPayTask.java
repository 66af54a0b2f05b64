/*
 * Sends a three-string payment request through ApiClient.payWithSsb off the UI thread and reports
 * success or failure to a TaskCallback. onPreExecute calls onStart, doInBackground runs request,
 * and onPostExecute passes the Result to deliver. request treats the reply as a success only when
 * parseResponse returns null, which happens only for a "result" of 1.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

public class SsbPayTask extends AsyncTask<String, Void, Result<Void>> {

    private TaskCallback<Void> callback;
    /**
     * Never reassigned here, so every failure result carries -100 as its code.
     */
    private int errorCode = -100;

    public SsbPayTask(TaskCallback<Void> callback){
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart(this);
    }

    @Override
    protected Result<Void> doInBackground(String... params) {
        return request(params);
    }

    @Override
    protected void onPostExecute(Result<Void> result) {
        deliver(result);
    }

    /**
     * Expects params to hold at least three strings, forwarded in order; malformed or incomplete
     * JSON is caught and reported with the ErrorMessages text for code 102.
     */
    protected Result<Void> request(String... params){
        Result<Void> result = null;
        ApiService apiService = new ApiClient();
        try {
            String msg = parseResponse(apiService.payWithSsb(params[0], params[1], params[2]));
            if (msg == null){
                result = Result.success(null);
            }else {
                result = Result.failure(msg, null, errorCode);
            }
        }catch (JSONException e){
            result = Result.failure(ErrorMessages.errorMessage(102), null, errorCode);
        }
        return result;
    }

    /**
     * A "result" of 0 yields the server's "msg"; any other value besides 1 is mapped through
     * ErrorMessages.errorMessage.
     */
    private String parseResponse(String response)throws JSONException{
        String msg = null;

        JSONObject jsonObject = new JSONObject(response);
        int result = jsonObject.getInt("result");
        if (result == 1) {
            msg = null;
        } else if (result == 0) {
            msg = jsonObject.getString("msg");
        } else {
            msg = ErrorMessages.errorMessage(result);
        }

        return msg;
    }

    protected void deliver(Result<Void> result) {
        if (result.isFailure()) {
            callback.onFailure(this, result.getError(), result.getMessage(), result.getCode());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }
}
