/*
 * Supplies the RechargeList type Gson needs when PriceListTask parses data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.RechargeList;

class PriceListTypeToken extends TypeToken<RechargeList> {
}
