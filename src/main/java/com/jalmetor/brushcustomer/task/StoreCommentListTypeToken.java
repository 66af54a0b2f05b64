/*
 * Lets Gson see ArrayList<StoreComment>'s element type despite erasure when decoding.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.StoreComment;

import java.util.ArrayList;

class StoreCommentListTypeToken extends TypeToken<ArrayList<StoreComment>> {
}
