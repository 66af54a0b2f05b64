/*
 * Gson model for one recharge option; ChargeAmountAdapter shows its ssb and price strings in each
 * wheel row.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

public class RechargeItem {

    /**
     * price is filled from the JSON key pice.
     */
    @SerializedName("pice")
    private String price;
    @SerializedName("ssb")
    private String ssb;
    
    
    public String getPrice() {
        return price;
    }
    public String getSsb() {
        return ssb;
    }
    
    
}
