/*
 * Receives an AsyncTask's start, its result on success, or its failure with cause, message and
 * numeric code.
 */
package com.jalmetor.brushcustomer.task;

import android.os.AsyncTask;

public interface TaskCallback<Entity> {

    void onStart(AsyncTask<?, ?, ?> task);

    void onSuccess(AsyncTask<?, ?, ?> task, Entity entity);

    void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String msg, int code);
}
