/*
 * Supplies the generic list type Gson needs to build ChargeRecord elements.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.ChargeRecord;

import java.util.ArrayList;

class PayLogTypeToken extends TypeToken<ArrayList<ChargeRecord>> {
}
