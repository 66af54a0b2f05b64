/*
 * Plain holder for one city: its display name, the group it is listed under and its id, each set
 * and read through getters and setters, with no checks and null until set.
 */
package com.jalmetor.brushcustomer.util;

public class CityEntry {

    private String cityName;
    private String groupName;
    private String cityId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
