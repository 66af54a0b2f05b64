/*
 * Fills the city screen's list from the city-group request. It shows a loading message when the
 * request starts. On success it rebuilds allCities as one flat list of entries, each tagged with
 * its group name and optionally led by a current-city entry. On failure it hides the loading
 * message and shows the server's message or a fixed fallback.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.CityGroup;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.CityEntry;

import java.util.ArrayList;

/**
 * 获取城市列表
 */
class CityListCallback implements TaskCallback<ArrayList<CityGroup>> {

    final HomeCityActivity activity;

    CityListCallback(HomeCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showLoading("正在获取城市列表");
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String message, int statusCode) {
        activity.dismissLoading();

        if (message != null && message.length() > 0) {
            AppPreferences.showMessage(activity.context, message);
        } else if ("请求失败" != null && "请求失败".length() > 0) {
            AppPreferences.showMessage(activity.context,
                    "请求失败");
        }

    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
                              ArrayList<CityGroup> results) {
        activity.dismissLoading();
        // Cleared first so that repeated loads do not duplicate entries.
        activity.allCities.clear();

        // The current-city row is added only when local is "1" and localCity is not blank; it is
        // grouped under 当前城市 and sits ahead of every group.
        if (activity.local != null && activity.local.equals("1") && !AppPreferences.isBlank(activity.localCity)) {
            CityEntry currentCity = new CityEntry();
            currentCity.setCityName(activity.localCity);
            currentCity.setCityId(activity.localCityId);
            currentCity.setGroupName("当前城市");
            activity.allCities.add(currentCity);
        }


        if (results != null) {
            for (int i = 0; i < results.size(); i++) {

                for (int j = 0; j < results.get(i).getCityList().size(); j++) {
                    CityEntry city = new CityEntry();
                    city.setCityName(results.get(i).getCityList().get(j).getCityName());
                    city.setCityId(results.get(i).getCityList().get(j).getCityId());
                    // Flattening example: group A with 2 cities and group B with 1 city give three
                    // entries, and the first two are tagged A.
                    city.setGroupName(results.get(i).getGroupName());
                    activity.allCities.add(city);
                }
            }
            activity.cityAdapter.setCities(activity.allCities);
        } else {
            // A null result leaves allCities holding at most the current-city entry, and the
            // adapter is not given the new list.
            AppPreferences.showMessage(activity.context, "没有资源城市");
        }

    }
}
