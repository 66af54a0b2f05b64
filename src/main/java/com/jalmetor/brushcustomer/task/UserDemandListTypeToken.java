/*
 * Lets Gson see ArrayList<NeedItem>'s element type despite erasure when decoding.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.NeedItem;

import java.util.ArrayList;

class UserDemandListTypeToken extends TypeToken<ArrayList<NeedItem>> {
}
