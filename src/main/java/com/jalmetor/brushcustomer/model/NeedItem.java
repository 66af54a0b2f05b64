/*
 * Gson maps the JSON keys onto string fields; the key "content" fills description. MyNeedsActivity
 * passes getId as the "ID" extra, and NeedPlansActivity reads that extra back as a String.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 我的需求
 */
public class NeedItem {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Kept as a String, as delivered in the JSON; no number parsing happens here.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("type")
    private String type;

    @SerializedName("content")
    private String description;

    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}
