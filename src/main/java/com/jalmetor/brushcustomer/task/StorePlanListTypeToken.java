package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.ItemListEntry;

import java.util.ArrayList;

class StorePlanListTypeToken extends TypeToken<ArrayList<ItemListEntry>> {
}
