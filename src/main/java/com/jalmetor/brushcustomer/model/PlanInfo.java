/*
 * Describes one store's plan for a demand as Gson reads it from a JSON object: store identity and
 * contact details, location, rating, text, price and the nested list of store pictures. Every
 * scalar, numbers and flags included, stays a String, so callers parse values themselves. Gson
 * fills the private fields directly and each getter returns its field unchanged.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/***
 * 方案详情
 */
public class PlanInfo {
    @SerializedName("id")
    private String id;

    @SerializedName("store_id")
    private String storeId;

    @SerializedName("is_pay")
    private String isPay;

    /**
     * A JSON array of picture objects becomes StorePic items; getStorePics hands back this same
     * list object, and it stays null when the key is absent because the field has no initializer.
     */
    @SerializedName("store_pics")
    private ArrayList<StorePic> storePics;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("tel")
    private String tel;

    @SerializedName("addr")
    private String addr;

    @SerializedName("lng")
    private String lng;

    @SerializedName("lat")
    private String lat;

    @SerializedName("distance")
    private String distance;

    @SerializedName("star")
    private String star;

    @SerializedName("comment_count")
    private String commentCount;

    @SerializedName("content")
    private String content;

    @SerializedName("tag")
    private String tag;

    /**
     * Bound to the key "pice" as the server sends it, while the field itself is named price.
     */
    @SerializedName("pice")
    private String price;

    @SerializedName("demand_id")
    private String demandId;

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getIsPay() {
        return isPay;
    }

    public ArrayList<StorePic> getStorePics() {
        return storePics;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTel() {
        return tel;
    }

    public String getAddr() {
        return addr;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getDistance() {
        return distance;
    }

    public String getStar() {
        return star;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public String getPrice() {
        return price;
    }

    public String getDemandId() {
        return demandId;
    }
}
