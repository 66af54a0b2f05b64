/*
 * Maps a numeric status code to a fixed user-facing message string; a pure lookup holding no
 * state.
 */
package com.jalmetor.brushcustomer.task;

public class ErrorMessages {

    static String errorMessage(int code){
        String msg;
        switch (code){
            case 0:
                msg = "数据为空";
                break;
            case 100:
                msg = "网络错误，请检查您的网络！";
                break;
            case 101:
                msg = "请求超时，请检查您的网络！";
                break;
            case 102:
                msg = "网络错误，请检查您的网络！";
                break;
            case 404:
                msg = "服务器找不到给定的资源!";
                break;
            // Codes 100, 102 and any unlisted code, negatives included, share this network-error
            // text, so the method never returns null.
            default:
                msg = "网络错误，请检查您的网络！";
        }
        return msg;
    }
}
