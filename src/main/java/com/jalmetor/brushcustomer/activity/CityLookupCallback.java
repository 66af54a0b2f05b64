/*
 * Matches a located city name against the city groups returned by the city list request, and
 * decides which city the home screen uses. With no saved city id, the match is adopted, shown,
 * persisted and followed by a service-info reload. When the saved name equals the located one,
 * only localCityId is taken from the match. Otherwise, and also when nothing matches or no list
 * comes back, cityId falls back to "0" and defaultCity to a fixed name.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.CityGroup;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

final class CityLookupCallback implements TaskCallback<ArrayList<CityGroup>> {
    private final String cityName;
    CityLookupCallback(final HomeFragment homeFragment, final String cityName) {
        this.homeFragment = homeFragment;
        this.cityName = cityName;
    }
    @Override
    public void onFailure(final AsyncTask<?, ?, ?> task,
            final Throwable error, final String message,
            final int responseCode) {


        // Marks the lookup as finished, since lookupCity cleared cityLoaded before starting the
        // request.
        this.homeFragment.cityLoaded = true;
    }
    @Override
    public void onStart(final AsyncTask<?, ?, ?> task) {
    }
    @Override
    public void onSuccess(final AsyncTask<?, ?, ?> task,
            final ArrayList<CityGroup> result) {

        boolean foundCity = false;
        if(result != null) {
            // Names are compared exactly, so a located name that ends in 市 matches only list
            // entries that include that suffix.
            for(int i=0; i< result.size(); ++i) {
                for( int j=0; j< result.get(i).getCityList().size(); ++j) {
                    if(this.cityName != null && this.cityName.equals(result.get(i).getCityList().get(j).getCityName())) {
                        if(AppPreferences.getSelectedCityId(HomeFragment.appContext) == null){//打开app 若没有上次选择的城市则默认为定位城市
                            this.homeFragment.cityId = result.get(i).getCityList().get(j).getCityId();
                            this.homeFragment.localCityId = result.get(i).getCityList().get(j).getCityId();
                            String thisCity = this.cityName;
                            // The shown and persisted name drops a trailing 市, while both ids come
                            // from the matched list entry.
                            if((String.valueOf(thisCity.charAt(thisCity.length()-1))).equals("市")){
                                   thisCity  = thisCity.substring(0, thisCity.length()-1);
                                this.homeFragment.cityText.setText(thisCity);
                            }else{
                                this.homeFragment.cityText.setText(thisCity);
                            }
                            AppPreferences.setSelectedCity(HomeFragment.appContext, thisCity);
                            AppPreferences.setSelectedCityId(HomeFragment.appContext, this.homeFragment.cityId);
                            AppPreferences.setLocalCityId(HomeFragment.appContext, this.homeFragment.localCityId);
                            this.homeFragment.loadServiceInfo();

                            foundCity = true;
                            this.homeFragment.cityMatched = true;
                            // This break leaves only the inner loop; the foundCity check below
                            // then breaks the outer one.
                            break;
                        }else if (AppPreferences.getSelectedCity(HomeFragment.appContext) != null
                                && this.cityName.equals(AppPreferences.getSelectedCity(HomeFragment.appContext))) {
                            // The saved choice wins here: cityId is read from preferences and only
                            // localCityId comes from the match, with nothing persisted and no
                            // service reload.
                            this.homeFragment.localCityId = result.get(i).getCityList().get(j).getCityId();
                            this.homeFragment.cityId = AppPreferences.getSelectedCityId(HomeFragment.appContext);
                            foundCity = true;
                            this.homeFragment.cityMatched = true;
                            break;
                        }else{
                            this.homeFragment.defaultCity = "大连";
                            this.homeFragment.cityId = "0";
                        }

                    }
                }

                if(foundCity) {
                    break;
                }
            }

            // Any scan that ends without a usable id, including one whose only match took the last
            // branch, resets to the default city.
            if(this.homeFragment.cityId == null || "0".equals(this.homeFragment.cityId)) {
                this.homeFragment.cityId = "0";
                this.homeFragment.defaultCity = "大连";
            }
        }
        else {
            // A null list gets the same fallback as an unmatched one.
            this.homeFragment.cityId = "0";
            this.homeFragment.defaultCity = "大连";
        }
    }
    private final HomeFragment homeFragment;


}
