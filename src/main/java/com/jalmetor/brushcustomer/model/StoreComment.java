/*
 * Holds one store comment read by Gson: author name, creation time, text and star rating, each
 * kept as the raw String from JSON.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 门店评论
 */
public class StoreComment {
    @SerializedName("username")
    private String userName;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("content")
    private String content;

    /**
     * The singular key "star" fills the plural-named field stars.
     */
    @SerializedName("star")
    private String stars;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getStars() {
        return stars;
    }
}
