/*
 * Supplies the OrderInfo type Gson needs when OrderInfoTask parses data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.OrderInfo;

class OrderInfoTypeToken extends TypeToken<OrderInfo> {
}
