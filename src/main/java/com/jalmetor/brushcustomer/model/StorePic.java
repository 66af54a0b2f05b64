/*
 * Gson model for one store picture address, read from pic_url.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

public class StorePic {
    
    @SerializedName("pic_url")
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
    

}
