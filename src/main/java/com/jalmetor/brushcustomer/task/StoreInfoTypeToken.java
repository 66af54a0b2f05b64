/*
 * Carries the StoreInfo type that StoreInfoTask passes to Gson.fromJson.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.StoreInfo;

class StoreInfoTypeToken extends TypeToken<StoreInfo> {
}
