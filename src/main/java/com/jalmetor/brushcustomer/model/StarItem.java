package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 门店评论
 */
public class StarItem {
    @SerializedName("username")
    private String title;

    @SerializedName("create_time")
    private String price;

    @SerializedName("content")
    private String state;

    @SerializedName("star")
    private String stars;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public String getStars() {
        return stars;
    }
}
