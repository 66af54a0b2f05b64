/*
 * Handles a tap on the city list. It takes the city from the search results or from the full list,
 * depending on whether a search is active, and saves its name and id as the not-home selection. It
 * also saves the name without a trailing 市 as the selected city. It then returns the choice to the
 * calling activity with result code 4002 and closes the screen.
 */
package com.jalmetor.brushcustomer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalmetor.brushcustomer.util.AppPreferences;

/**
 * 城市列表点击监听
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	final HomeCityActivity activity;

	CityItemClickListener(HomeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {


		// 当前城市界面上的城市选择
		if (activity.searching) {
			// position indexes searchResults while searching and allCities otherwise, so the
			// adapter must be showing that same list.
			AppPreferences.setSelectedCityNotHome(activity.context,
					activity.searchResults.get(position).getCityName());
			AppPreferences.setSelectedCityIdNotHome(activity.context,
					activity.searchResults.get(position).getCityId());
		} else {
			AppPreferences.setSelectedCityNotHome(activity.context,
					activity.allCities.get(position).getCityName());
			AppPreferences.setSelectedCityIdNotHome(activity.context,
					activity.allCities.get(position).getCityId());
		}

		String cityName = activity.searching
				? activity.searchResults.get(position).getCityName()
				: activity.allCities.get(position).getCityName();
		// A name ending in 市 loses that last character and any other name is kept unchanged. An
		// empty name would throw at charAt.
		if (String.valueOf(cityName.charAt(cityName.length() - 1)).equals("市")) {
			cityName = cityName.substring(0, cityName.length() - 1);
		}
		AppPreferences.setSelectedCity(activity.context, cityName);

		Intent intent = new Intent();
		// These extras are read back from the preferences just written, so the name still carries
		// any trailing 市.
		intent.putExtra("select_cityName", AppPreferences.getSelectedCityNotHome(activity.context));
		intent.putExtra("select_cityId", AppPreferences.getSelectedCityIdNotHome(activity.context));
		intent.putExtra("city", activity.city);
		((Activity) activity.context).setResult(4002, intent);
		((Activity) activity.context).finish();

		AppPreferences.hideKeyboard(activity.context);

	}
}
