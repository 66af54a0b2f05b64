/*
 * Lets Gson see ArrayList<StorePlan>'s element type despite erasure when decoding.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.StorePlan;

import java.util.ArrayList;

class StorePlanListTypeToken extends TypeToken<ArrayList<StorePlan>> {
}
