package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.StoreDetail;

class OrderTypeToken extends TypeToken<StoreDetail>{
    final OrderTask owner;

    OrderTypeToken(OrderTask owner){
        this.owner = owner;
    }
}
