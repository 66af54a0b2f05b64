package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.StarItem;

import java.util.ArrayList;

class ListTypeToken extends TypeToken<ArrayList<StarItem>> {
    ListTypeToken(ListTask task) {
        super();
    }
}
