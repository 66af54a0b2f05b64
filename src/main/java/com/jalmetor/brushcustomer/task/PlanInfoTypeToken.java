/*
 * Supplies the PlanInfo type Gson needs when PlanInfoTask parses data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.PlanInfo;

class PlanInfoTypeToken extends TypeToken<PlanInfo> {
}
