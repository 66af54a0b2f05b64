/*
 * Supplies WashIndex as a Gson TypeToken; WeatherTask decodes its data object with it.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.WashIndex;

class WeatherTypeToken extends TypeToken<WashIndex> {
}
