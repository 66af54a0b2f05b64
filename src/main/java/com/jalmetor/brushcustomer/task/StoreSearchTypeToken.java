/*
 * Lets Gson see ArrayList<StoreItem>'s element type despite erasure when decoding.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.StoreItem;

import java.util.ArrayList;

class StoreSearchTypeToken extends TypeToken<ArrayList<StoreItem>> {
}
