/*
 * Carries ArrayList<StoreItem> as a runtime type so Gson can build StoreItem elements.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.StoreItem;

import java.util.ArrayList;

class CollectionListTypeToken extends TypeToken<ArrayList<StoreItem>> {
}
