/*
 * Gson model for the paynumber string, which PayNumberCallback stores as the activity's
 * outTradeNo.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 支付流水号
 * @classname PayNumberInfo
 *
 */
public class PayNumberInfo {
    
    @SerializedName("paynumber")
    private String payNumber;

    public String getPayNumber() {
        return payNumber;
    }
    
}
