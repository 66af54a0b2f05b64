package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.PayNumberInfo;

class FourArgItemTypeToken extends TypeToken<PayNumberInfo> {
}
