/*
 * Gson model with three PriceInfo entries, one per size, read from small_pices, medium_pices and
 * big_pices; any missing key leaves its entry null.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

public class StorePrices {
    
    @SerializedName("small_pices")
    private PriceInfo smallPices;
    @SerializedName("medium_pices")
    private PriceInfo mediumPices;
    @SerializedName("big_pices")
    private PriceInfo bigPices;
    
    public PriceInfo getSmallPices() {
        return smallPices;
    }
    public PriceInfo getMediumPices() {
        return mediumPices;
    }
    public PriceInfo getBigPices() {
        return bigPices;
    }
    // 门店展示的价格（小型车）
    public PriceInfo getPriceItem() {
        // Returns the same object as getSmallPices, so pointing the display at another size means
        // changing only this return.
        return smallPices;
    }
    
    

}
