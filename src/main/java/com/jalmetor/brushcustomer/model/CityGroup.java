/*
 * Gson model for a named group of cities, mapped from group_name and city_list; the list is null
 * when the key is absent.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityGroup {
	@SerializedName("group_name")
	private String groupName;
	@SerializedName("city_list")
	private ArrayList<CityInfo> cityList;
	
    public String getGroupName() {
        return groupName;
    }
    public ArrayList<CityInfo> getCityList() {
        return cityList;
    }

	
}
