/*
 * Gson model pairing an order's id with its order number, both read as strings from id and
 * order_number.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 订单号
 * @classname OrderNumberInfo
 *
 */
public class OrderNumberInfo  {

    @SerializedName("id")
    private String id;
    @SerializedName("order_number")
    private String orderNumber;
    
    
    public String getId() {
        return id;
    }


    public String getOrderNumber() {
        return orderNumber;
    }
}
