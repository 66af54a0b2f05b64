package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.FavoriteItem;

import java.util.ArrayList;

class ItemGroupListTypeToken extends TypeToken<ArrayList<FavoriteItem>> {
    final ItemGroupListTask task;
    ItemGroupListTypeToken(ItemGroupListTask task) {
        this.task = task;
    }

}
