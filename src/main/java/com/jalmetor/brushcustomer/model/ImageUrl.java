/*
 * Gson model wrapping one image address string read from the url key.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

public class ImageUrl {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
