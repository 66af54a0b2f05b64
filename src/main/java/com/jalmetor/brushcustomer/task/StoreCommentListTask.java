/*
 * Fetches a comment list through ApiClient.getStoreComments in the background and delivers it as
 * an ArrayList<StoreComment> through a TaskCallback. fetch calls the API, and parseResponse
 * decodes the reply; on success it replaces the items field with the list Gson decodes. fetch then
 * wraps items in a Result, and deliver, called from onPostExecute, routes that Result to onSuccess
 * or onFailure. onStart fires first, from onPreExecute.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;
import com.jalmetor.brushcustomer.model.StoreComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreCommentListTask extends AsyncTask<String, Void, Result<ArrayList<StoreComment>>> {
    private TaskCallback<ArrayList<StoreComment>> listener;
    /**
     * Starts empty and is overwritten by parseResponse on success; fetch reads it only after
     * parseResponse has returned null.
     */
    private ArrayList<StoreComment> items;
    /**
     * Fixed at -100 for every failure, since no line here updates it from the server reply.
     */
    private int resultCode = -100;

    public StoreCommentListTask(TaskCallback<ArrayList<StoreComment>> listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * For "result" 1 the "data" field must be a non-empty JSON array string: "" and "[]" both give
     * the "数据为空" message, while a value that is not an array throws JSONException.
     */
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
                JSONArray array = new JSONArray(data);
                if (array.length() <= 0) {
                    ret = "数据为空";
                } else {
                    items = new Gson().fromJson(array.toString(), new StoreCommentListTypeToken().getType());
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

    /**
     * args[0] and args[1] go to the API in order; a successful Result therefore always holds a
     * non-empty list.
     */
    protected Result<ArrayList<StoreComment>> fetch(String... args) {
        ApiService apiClient = new ApiClient();
        Result<ArrayList<StoreComment>> fetchResult;
        try {
            String error = parseResponse(apiClient.getStoreComments(args[0], args[1]));
            if (error == null) {
                fetchResult = Result.success(items);
            } else {
                fetchResult = Result.failure(error, null, resultCode);
            }
        } catch (JSONException e) {
            // Covers missing fields and unparseable JSON alike, reporting both with the
            // ErrorMessages text for code 102.
            fetchResult = Result.failure(ErrorMessages.errorMessage(102), null, resultCode);
        }
        return fetchResult;
    }

    protected void deliver(Result<ArrayList<StoreComment>> fetchResult) {
        if (fetchResult.isFailure()) {
            listener.onFailure(this, fetchResult.getError(), fetchResult.getMessage(), fetchResult.getCode());
        } else {
            listener.onSuccess(this, fetchResult.getData());
        }
    }

    @Override
    protected Result<ArrayList<StoreComment>> doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Result<ArrayList<StoreComment>> fetchResult) {
        deliver(fetchResult);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart(this);
    }
}
