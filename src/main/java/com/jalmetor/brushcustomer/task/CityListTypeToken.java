/*
 * Holds the generic type ArrayList<CityGroup> so Gson can build typed list elements despite
 * erasure.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.CityGroup;

import java.util.ArrayList;

class CityListTypeToken extends TypeToken<ArrayList<CityGroup>> {
}
