/*
 * Declares callbacks for a task's start, result, progress as current/total, and cancellation.
 */
package com.jalmetor.brushcustomer.task;

public interface TaskListener<T, R> {
    void onPreExecute(T task);

    void onPostExecute(T task, R result);

    void onProgressUpdate(int current, int total);

    void onCancelled(T task);
}
