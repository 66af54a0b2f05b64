package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.BannerItem;

import java.util.ArrayList;

class CategoryListTypeToken extends TypeToken<ArrayList<BannerItem>>{
    final CategoryListTask owner;

    CategoryListTypeToken(CategoryListTask owner){
        this.owner = owner;
    }
}
