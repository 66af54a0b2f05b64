package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.ItemDetail;

class ItemDetailTypeToken extends TypeToken<ItemDetail> {
    final ItemDetailTask task;
    ItemDetailTypeToken(ItemDetailTask task) {
        this.task = task;
    }

}
