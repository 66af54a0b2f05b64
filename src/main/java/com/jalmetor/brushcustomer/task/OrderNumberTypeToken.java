/*
 * Supplies the OrderNumberInfo type Gson needs when OrderNumberTask parses data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.OrderNumberInfo;

class OrderNumberTypeToken extends TypeToken<OrderNumberInfo> {
}
