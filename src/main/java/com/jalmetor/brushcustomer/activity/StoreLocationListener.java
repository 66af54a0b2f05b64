/*
 * Handles a location result for the store screen and records its location type. It saves the
 * coordinates on the success type 161, shows nothing for types 61, 63 and 68, and shows one of two
 * messages for every other type.
 */
package com.jalmetor.brushcustomer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 获取当前位置监听
 */
public class StoreLocationListener implements BDLocationListener {

    final HomeStoreActivity activity;

    public StoreLocationListener(HomeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        activity.locationType = location.getLocType();
        // 直接退出
        if (activity.locationType == 61) {
        } else if (activity.locationType == 62) {
            AppPreferences.showMessage(activity.context, "城市定位异常");
        } else if (activity.locationType == 63) {
        } else if (activity.locationType == 65) {
            AppPreferences.showMessage(activity.context, "城市定位异常");
        } else if (activity.locationType == 66) {
            AppPreferences.showMessage(activity.context, "城市定位异常");
        } else if (activity.locationType == 67) {
            AppPreferences.showMessage(activity.context, "城市定位异常");
        } else if (activity.locationType == 68) {
        } else if (activity.locationType == 161) { // 定位成功

            // The longitude goes into the static field userId and the latitude into token, and
            // both are then saved as lng and lat; being static, these fields are shared by every
            // HomeStoreActivity.
            HomeStoreActivity.userId = String.valueOf(location.getLongitude());
            HomeStoreActivity.token = String.valueOf(location.getLatitude());

            if (HomeStoreActivity.userId != null && HomeStoreActivity.userId.length() > 0
                    && HomeStoreActivity.token != null && HomeStoreActivity.token.length() > 0) {//经纬度不为空
                AppPreferences.setLng(activity.context, HomeStoreActivity.userId);
                AppPreferences.setLat(activity.context, HomeStoreActivity.token);
            }

        } else if (activity.locationType >= 162 && activity.locationType <= 167) {
            // Types 162 to 167 inclusive get the generic failure message, as do types 62 and 65 to
            // 67 and any type not matched above.
            AppPreferences.showMessage(activity.context, "城市定位异常");
        } else if (activity.locationType >= 501 && activity.locationType <= 700) {
            // Every type from 501 to 700 inclusive shows the key-not-authorised message.
            AppPreferences.showMessage(activity.context, "客户端百度地图key未授权");
        } else {
            AppPreferences.showMessage(activity.context, "城市定位异常");
        }
    }
}
