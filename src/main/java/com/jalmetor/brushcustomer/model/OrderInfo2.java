package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 详细订单信息
 * @classname OrderInfo2
 *
 */
public class OrderInfo2  {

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
