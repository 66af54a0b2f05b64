/*
 * Gson model for a nearby store listing: pictures, name, address, phone, rating, comment count,
 * description, distance and a StorePrices table. Every scalar, including lng, lat, star and
 * distance, is held as a String. Callers parse numbers themselves and must allow null for any
 * missing key.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/***
 * 周边门店
 */
public class StoreInfo {
    /**
     * Null when store_pics is absent, empty when it is an empty array.
     */
    @SerializedName("store_pics")
	private ArrayList<StorePic> storePics;

    @SerializedName("store_name")
    private String storeName;
    
    /**
     * Kept as raw text; no boolean conversion happens here.
     */
    @SerializedName("is_collection")
    private String isCollection;
    
    /**
     * Filled from the JSON key pices.
     */
    @SerializedName("pices")
    private StorePrices prices;
    
    @SerializedName("addr")
    private String addr;
    
    /**
     * Coordinates stay as the exact text sent, not as numbers.
     */
    @SerializedName("lng")
    private String lng;
    
    @SerializedName("lat")
    private String lat;
    
    @SerializedName("tel")
    private String tel;
    
    @SerializedName("star")
    private String star;
    
    @SerializedName("comment_count")
    private String commentCount;
    
    @SerializedName("content")
    private String content;
    
    @SerializedName("distance")
    private String distance;

    public ArrayList<StorePic> getStorePics() {
        return storePics;
    }
    
    public String getStoreName() {
        return storeName;
    }
    public String getIsCollection() {
        return isCollection;
    }
    
    public StorePrices getPrices() {
        return prices;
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
    public String getTel() {
        return tel;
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
    public String getDistance() {
        return distance;
    }

	
}
