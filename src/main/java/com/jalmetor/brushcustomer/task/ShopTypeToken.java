package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.OrderInfo;

class ShopTypeToken extends TypeToken<OrderInfo>{
    final ShopTask owner;

    ShopTypeToken(ShopTask owner){
        this.owner = owner;
    }
}
