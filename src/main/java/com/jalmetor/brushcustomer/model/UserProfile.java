/*
 * Gson model for profile display data: the user_img image string and the username.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

	@SerializedName("user_img")
	private String userImg;
	@SerializedName("username")
	private String username;
	
	
    public String getUserImg() {
        return userImg;
    }
    public String getUsername() {
        return username;
    }
	
	
}
