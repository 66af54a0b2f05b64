/*
 * Handles a location result for the home fragment and records its location type. On the success
 * type 161 it stores the city and coordinates, saves the coordinates in preferences and may look
 * the city up. On any type other than 61 and 161 it sets the city label from the saved city or,
 * when none is saved, from the default city.
 */
package com.jalmetor.brushcustomer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.Logger;

/**
 * 获取当前位置监听
 */
public class CityLocationListener implements BDLocationListener {

    final HomeFragment homeFragment;

    public CityLocationListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // cityName is the default city minus a trailing 市; it is shown only when no city has been
        // saved. An empty defaultCity would throw at charAt.
        String cityName = homeFragment.defaultCity;
        String msg = String.valueOf(cityName.charAt(cityName.length() - 1));

        if (msg.equals("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        homeFragment.locationType = location.getLocType();
        // 直接退出
        if (homeFragment.locationType == 61) {
        } else if (homeFragment.locationType == 161) { // 定位成功
            homeFragment.localCity = location.getCity();
            homeFragment.longitude = String.valueOf(location.getLongitude()); //经度
            homeFragment.latitude = String.valueOf(location.getLatitude());   //纬度
            if (homeFragment.longitude != null && homeFragment.longitude.length() > 0
                    && homeFragment.latitude != null && homeFragment.latitude.length() > 0) {
                AppPreferences.setLng(HomeFragment.appContext, homeFragment.longitude);//经度
                AppPreferences.setLat(HomeFragment.appContext, homeFragment.latitude); //纬度
                Logger.logError("sj test lng  :: lat", homeFragment.longitude + "::" + homeFragment.latitude);
            }

            // The lookup runs only after the city list has loaded and while no city has been
            // chosen, so a saved choice is not replaced here.
            if (homeFragment.cityLoaded && AppPreferences.getSelectedCity(HomeFragment.appContext) == null) {
                homeFragment.lookupCity(homeFragment.localCity);
            }
        } else {
            if (AppPreferences.getSelectedCity(HomeFragment.appContext) == null) {
                AppPreferences.setSelectedCity(HomeFragment.appContext, homeFragment.defaultCity);
                // The saved value keeps any 市, but the label shows the trimmed name.
                homeFragment.cityText.setText(cityName);
            } else {
                homeFragment.cityText.setText(AppPreferences.getSelectedCity(HomeFragment.appContext));
            }
        }
    }
}
