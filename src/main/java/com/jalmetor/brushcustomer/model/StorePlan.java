/*
 * One plan offered for a demand, with a picture URL, description text, store name, level and paid
 * flag, all kept as the Strings Gson reads.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 需求的方案
 */
public class StorePlan {
    @SerializedName("id")
    private String id;

    @SerializedName("pic_url")
    private String imageUrl;

    /**
     * description reads the "content" key and name reads "store_name".
     */
    @SerializedName("content")
    private String description;

    @SerializedName("store_name")
    private String name;

    @SerializedName("level")
    private String level;

    @SerializedName("is_pay")
    private String isPay;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getIsPay() {
        return isPay;
    }
}
