/*
 * Gson model holding two image address strings, read from the original and url keys, with no
 * checks on either.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

public class ImagePair {
    
    @SerializedName("original")
    private String original;
    @SerializedName("url")
    private String url;
    
    public String getOriginal() {
        return original;
    }
    public String getUrl() {
        return url;
    }
  
}
