/*
 * Gson model with two values read from message and demand, kept as strings that callers must
 * parse.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

public class MessageCount {

	@SerializedName("message")
	private String message;
	@SerializedName("demand")
	private String demand;
	
	
    public String getMessage() {
        return message;
    }
    public String getDemand() {
        return demand;
    }
	
	
}
