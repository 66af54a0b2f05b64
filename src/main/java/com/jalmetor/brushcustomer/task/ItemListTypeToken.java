package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.Item;

import java.util.ArrayList;

class ItemListTypeToken extends TypeToken<ArrayList<Item>> {
    final ItemListTask task;
    ItemListTypeToken(ItemListTask task) {
        this.task = task;
    }

}
