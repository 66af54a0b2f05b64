/*
 * Gson fills these fields from the JSON keys pic_url, link_url and title; there are only getters,
 * so values come from deserialization alone.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 首页广告
 */
public class BannerItem {
    @SerializedName("pic_url")
    private String imageUrl;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("title")
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
