package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.ItemDetail;

class WeatherTypeToken extends TypeToken<ItemDetail> {
}
