/*
 * Lets Gson see ArrayList<SystemMessage>'s element type despite erasure when decoding.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.SystemMessage;

import java.util.ArrayList;

class SystemMessageListTypeToken extends TypeToken<ArrayList<SystemMessage>> {
}
