package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.WxPayInfo;

class ItemFormTypeToken extends TypeToken<WxPayInfo> {
    final ItemFormTask task;
    ItemFormTypeToken(ItemFormTask task) {
        this.task = task;
    }

}
