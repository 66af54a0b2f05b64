/*
 * Gson model for the recharge screen: the remainder_ssb string and the list of recharge options,
 * which ChargeListLoadCallback copies into the fragment.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RechargeList {
    
    @SerializedName("remainder_ssb")
    private String remainderSsb;
    
    @SerializedName("recharges")
    private ArrayList<RechargeItem> recharges;

    public String getRemainderSsb() {
        return remainderSsb;
    }

    public ArrayList<RechargeItem> getRecharges() {
        return recharges;
    }

}
