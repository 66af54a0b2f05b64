/*
 * Gson model for a user's uid and username, both strings, left null when the response omits them.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 用户信息
 *
 */
public class UserInfo {

	@SerializedName("uid")
	private String uid;
	@SerializedName("username")
	private String username;
	
	
    public String getUid() {
        return uid;
    }


    public String getUsername() {
        return username;
    }
	
}
