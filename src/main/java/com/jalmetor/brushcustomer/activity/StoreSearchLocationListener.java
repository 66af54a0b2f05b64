/*
 * Receives location results from the Baidu location SDK for StoreSearchActivity. It stores each
 * result code in locationType and shows a message for several codes and ranges. For code 161 it
 * writes the coordinates to static fields on StoreSearchActivity and saves them through
 * AppPreferences.
 */
package com.jalmetor.brushcustomer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jalmetor.brushcustomer.util.AppPreferences;

public class StoreSearchLocationListener implements BDLocationListener {
    final StoreSearchActivity activity;

    public StoreSearchLocationListener(StoreSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // locationType is set before any branch, so the activity holds the latest code even when
        // nothing is shown.
        activity.locationType = location.getLocType();
        // Result codes 61, 63 and 68 show nothing; 161 stores the coordinates.
        if (activity.locationType == 61) {
        } else if (activity.locationType == 62) {
            AppPreferences.showMessage(activity.context, "");
        } else if (activity.locationType == 63) {
        } else if (activity.locationType == 65) {
            AppPreferences.showMessage(activity.context, "");
        } else if (activity.locationType == 66) {
            AppPreferences.showMessage(activity.context, "");
        } else if (activity.locationType == 67) {
            AppPreferences.showMessage(activity.context, "");
        } else if (activity.locationType == 68) {
        } else if (activity.locationType == 161) {
            // These fields are static, so every StoreSearchActivity instance shares the last
            // stored fix.
            StoreSearchActivity.latitude = String.valueOf(location
                    .getLongitude());
            StoreSearchActivity.longitude = String
                    .valueOf(location.getLatitude());
            if (StoreSearchActivity.latitude != null
                    && StoreSearchActivity.latitude.length() > 0
                    && StoreSearchActivity.longitude != null
                    && StoreSearchActivity.longitude.length() > 0) {
                AppPreferences.setLng(activity.context, StoreSearchActivity.latitude);
                AppPreferences.setLat(activity.context,
                        StoreSearchActivity.longitude);
            }

        } else if (activity.locationType >= 162 && activity.locationType <= 167) {
            // Codes 162 to 167 here and 501 to 700 below are inclusive ranges, so 167 and 501 both
            // show a message.
            AppPreferences.showMessage(activity.context, "");
        } else if (activity.locationType >= 501 && activity.locationType <= 700) {
            AppPreferences.showMessage(activity.context, "");
        } else {
            // Every code not matched above lands here, including 64, 69 to 160 and 168 to 500.
            AppPreferences.showMessage(activity.context, "");
        }

    }

}
