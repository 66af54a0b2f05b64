/*
 * Holds one order row as Gson reads it from JSON, with every value kept as a String. The class has
 * no setters, so Gson fills the private fields directly and the getters return them unchanged.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 订单列表项
 */
public class OrderListItem {
    @SerializedName("id")
    private String orderId;

    @SerializedName("order_number")
    private String orderNo;

    /**
     * The JSON key is "pice", not "price"; if this annotation no longer matched the server key,
     * Gson would leave the field null.
     */
    @SerializedName("pice")
    private String price;

    @SerializedName("store_name")
    private String shopName;

    @SerializedName("review_state")
    private String reviewState;

    @SerializedName("star_count")
    private String starCount;

    @SerializedName("store_id")
    private String storeId;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getShopName() {
        return shopName;
    }

    public String getReviewState() {
        return reviewState;
    }

    public String getStarCount() {
        return starCount;
    }

    public String getStoreId() {
        return storeId;
    }
}
