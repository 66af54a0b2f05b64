package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.OrderInfo2;

class SixArgItemTypeToken extends TypeToken<OrderInfo2> {
}
