package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.NeedItem;

import java.util.ArrayList;

class ItemPageTypeToken extends TypeToken<ArrayList<NeedItem>> {
    final ItemPageTask task;
    ItemPageTypeToken(ItemPageTask task) {
        this.task = task;
    }

}
