package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.StoreDetail;

class PlanInfoTypeToken extends TypeToken<StoreDetail> {
}
