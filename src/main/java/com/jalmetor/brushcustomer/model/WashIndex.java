/*
 * Carries the wash-index card data: title, subtitle, image URL, the index value and a star level,
 * all raw Strings that Gson fills from JSON.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 首页洗车指数
 */
public class WashIndex {
    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * The short key "img" fills imageUrl.
     */
    @SerializedName("img")
    private String imageUrl;

    @SerializedName("wash_index")
    private String washIndex;

    @SerializedName("star_level")
    private String starLevel;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWashIndex() {
        return washIndex;
    }

    public String getStarLevel() {
        return starLevel;
    }
}
