package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.StarItem;

import java.util.ArrayList;

class StoreCommentListTypeToken extends TypeToken<ArrayList<StarItem>> {
}
