package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.FavoriteItem;

import java.util.ArrayList;

class FavoriteListTypeToken extends TypeToken<ArrayList<FavoriteItem>> {
    FavoriteListTypeToken(FavoriteListTask task) {
        super();
    }
}
