/*
 * Supplies the list type Gson needs, since a raw ArrayList class cannot carry the OrderListItem
 * element type.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.OrderListItem;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<OrderListItem>> {
}
