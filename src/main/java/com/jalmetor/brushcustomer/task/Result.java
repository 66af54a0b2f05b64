/*
 * Holds the outcome a task's background work passes to its callback: either success with data, or
 * failure with a message, an optional Throwable and a code.
 */
package com.jalmetor.brushcustomer.task;

public class Result<T> {
    private T data;
    private boolean success = false;
    private String message;
    private Throwable error;
    private int code;

    private Result(T data, boolean success, String message, Throwable error, int code) {
        this.data = data;
        this.success = success;
        this.message = message;
        this.error = error;
        this.code = code;
    }

    /**
     * Success always has code 0 and a null message and error.
     */
    public static <T> Result<T> success(T data) {
        return new Result<T>(data, true, null, null, 0);
    }

    public static <T> Result<T> failure(String message, Throwable error, int code) {
        return new Result<T>(null, false, message, error, code);
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Always the opposite of isSuccess, so exactly one of the two holds.
     */
    public boolean isFailure() {
        return !success;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getError() {
        return error;
    }
}
