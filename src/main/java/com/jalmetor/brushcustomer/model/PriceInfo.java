/*
 * Carries three price strings read from JSON, current, original and discounted, with the keys
 * "pice", "original_pice" and "discount_pice" bound to differently named fields.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 价格
 */
public class PriceInfo {
    @SerializedName("pice")
    private String price;

    @SerializedName("original_pice")
    private String originalPrice;

    @SerializedName("discount_pice")
    private String discountPrice;

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
