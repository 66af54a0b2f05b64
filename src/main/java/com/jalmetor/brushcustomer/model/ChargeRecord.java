/*
 * Gson maps the JSON keys name, pice, create_time and remark onto these fields; all are strings,
 * including the amount and date.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 收支明细
 */
public class ChargeRecord {
    @SerializedName("name")
    private String name;

    /**
     * The JSON key is "pice", and renaming the annotation would leave price null.
     */
    @SerializedName("pice")
    private String price;

    @SerializedName("create_time")
    private String date;

    @SerializedName("remark")
    private String remark;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getRemark() {
        return remark;
    }
}
