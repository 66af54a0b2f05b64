/*
 * Supplies the PayNumberInfo type Gson needs when PayNumberTask parses data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.PayNumberInfo;

class PayNumberTypeToken extends TypeToken<PayNumberInfo> {
}
