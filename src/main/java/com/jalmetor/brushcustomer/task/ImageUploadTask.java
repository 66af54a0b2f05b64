/*
 * Uploads one image on a background thread and forwards each AsyncTask stage (start, progress,
 * result, cancel) to a TaskListener on the main thread. doInBackground reads its first three
 * params as Strings, parses the server's JSON reply and returns an Object[] cast to R. The cast is
 * unchecked, so R must be Object[] or a supertype, or the caller fails when it reads the result.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.api.ApiClient;
import com.jalmetor.brushcustomer.api.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片（type, path, uid），结果为 Object[]{结果码(1 成功，-1 失败), 消息, 缩略图地址, 原图地址}
 */
public class ImageUploadTask<P, R> extends AsyncTask<P, Integer, R> {
    private TaskListener<ImageUploadTask, R> listener;

    public ImageUploadTask(TaskListener<ImageUploadTask, R> listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onPreExecute(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected R doInBackground(P... params) {
        // Progress is sent as (done, total): 0 of 1 before the request and 1 of 1 after it,
        // whether or not the upload succeeded.
        publishProgress(0, 1);
        ApiService apiClient = new ApiClient();
        Object[] result;
        try {
            JSONObject obj = new JSONObject(apiClient.uploadFile((String) params[0], (String) params[1], (String) params[2]));
            int code = obj.getInt("result");
            if (code == 1) {
                JSONObject data = obj.getJSONObject("data");
                result = new Object[] { 1, "", data.getString("url"), data.getString("original") };
            } else {
                // Failure arrays hold only two elements, so listeners must check element 0 before
                // reading elements 2 and 3.
                result = new Object[] { -1, code == 0 ? obj.getString("msg") : ErrorMessages.errorMessage(code) };
            }
        } catch (JSONException e) {
            result = new Object[] { -1, ErrorMessages.errorMessage(102) };
        }
        publishProgress(1, 1);
        return (R) result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgressUpdate(values[0], values[1]);
    }

    @Override
    protected void onPostExecute(R result) {
        listener.onPostExecute(this, result);
    }

    @Override
    protected void onCancelled() {
        listener.onCancelled(this);
    }
}
