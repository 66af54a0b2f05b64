// Stand-in for the Baidu location SDK: one location result.
package com.baidu.location;

public class BDLocation {
	int locType;
	String city;
	double longitude;
	double latitude;

	public int getLocType() {
		return locType;
	}

	public String getCity() {
		return city;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
