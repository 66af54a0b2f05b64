package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.DemandInfo;

/**
 * Supplies DemandInfo as the target type; Gson would accept DemandInfo.class alike, since the type
 * is not generic.
 */
class DemandInfoTypeToken extends TypeToken<DemandInfo> {
}
