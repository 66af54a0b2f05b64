/*
 * Gson fills these string fields from the order JSON, with "pice" feeding price and "paytype"
 * feeding payType. OrderInfoActivity shows the store name, order number, price, status and create
 * time. Its code dialog shows the order number as well.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 订单详情
 */
public class OrderInfo {
    @SerializedName("id")
    private String id;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("store_id")
    private String storeId;

    @SerializedName("store_name")
    private String storeName;

    /**
     * The JSON key is "pice"; the value is shown with 元 appended, e.g. "20" becomes "金额：20元".
     */
    @SerializedName("pice")
    private String price;

    @SerializedName("status")
    private String status;

    @SerializedName("paytype")
    private String payType;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("star")
    private String star;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStar() {
        return star;
    }
}
