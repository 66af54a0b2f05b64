/*
 * Holds one store row. CollectionListTask turns a JSON array into a list of these through Gson and
 * CollectionListTypeToken, so the annotations here must match that array's object keys.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 门店列表项（附近门店、我的收藏）
 */
public class StoreItem {
    /**
     * id is read from "store_id", not from an "id" key.
     */
    @SerializedName("store_id")
    private String id;

    @SerializedName("pic_url")
    private String imageUrl;

    @SerializedName("store_name")
    private String title;

    @SerializedName("distance")
    private String distance;

    @SerializedName("sales")
    private String sales;

    @SerializedName("pice")
    private String price;

    /**
     * count holds the comment count from "comment_count", and rating below holds "star"; sales has
     * its own field.
     */
    @SerializedName("comment_count")
    private String count;

    @SerializedName("star")
    private String rating;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDistance() {
        return distance;
    }

    public String getSales() {
        return sales;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getRating() {
        return rating;
    }
}
