package com.jalmetor.brushcustomer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.Logger;

/**
 * 获取当前位置监听
 */
public class CityLocationListener implements BDLocationListener {

    final HomeFragment activity;

    public CityLocationListener(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String cityName = activity.defaultCity;
        String msg = String.valueOf(cityName.charAt(cityName.length() - 1));

        if (msg.equals("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        activity.selectedIndex = location.getLocType();
        // 直接退出
        if (activity.selectedIndex == 61) {
        } else if (activity.selectedIndex == 161) { // 定位成功
            activity.localCity = location.getCity();
            activity.longitude = String.valueOf(location.getLongitude()); //经度
            activity.latitude = String.valueOf(location.getLatitude());   //纬度
            if (activity.longitude != null && activity.longitude.length() > 0
                    && activity.latitude != null && activity.latitude.length() > 0) {
                AppPreferences.setLng(HomeFragment.appContext, activity.longitude);//经度
                AppPreferences.setLat(HomeFragment.appContext, activity.latitude); //纬度
                Logger.logError("sj test lng  :: lat", activity.longitude + "::" + activity.latitude);
            }

            if (activity.cityLoaded && AppPreferences.getSelectedCity(HomeFragment.appContext) == null) {
                activity.lookupCity(activity.localCity);
            }
        } else {
            if (AppPreferences.getSelectedCity(HomeFragment.appContext) == null) {
                AppPreferences.setSelectedCity(HomeFragment.appContext, activity.defaultCity);
                activity.cityText.setText(cityName);
            } else {
                activity.cityText.setText(AppPreferences.getSelectedCity(HomeFragment.appContext));
            }
        }
    }
}
