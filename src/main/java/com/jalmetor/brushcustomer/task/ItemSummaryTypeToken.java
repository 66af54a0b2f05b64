package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.MessageDemand;

class ItemSummaryTypeToken extends TypeToken<MessageDemand> {
    final ItemSummaryTask task;
    ItemSummaryTypeToken(ItemSummaryTask task) {
        this.task = task;
    }

}
