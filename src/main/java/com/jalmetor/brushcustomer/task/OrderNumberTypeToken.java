package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.OrderInfo2;

class OrderNumberTypeToken extends TypeToken<OrderInfo2> {
}
