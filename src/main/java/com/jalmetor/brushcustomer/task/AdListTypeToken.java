/*
 * Gives Gson the full generic type ArrayList<BannerItem>, which type erasure would otherwise hide
 * at runtime.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.BannerItem;

import java.util.ArrayList;

class AdListTypeToken extends TypeToken<ArrayList<BannerItem>> {
}
