/*
 * Gson model for one city, holding its name and id as strings read from city_name and city_id.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

/***
 * 位置信息
 *
 */
public class CityInfo {
	@SerializedName("city_name")
	private String cityName;
	@SerializedName("city_id")
	private String cityId;
	
    public String getCityName() {
        return cityName;
    }
    public String getCityId() {
        return cityId;
    }
	
}
