package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.CityGroup;

import java.util.ArrayList;

class BannerListTypeToken extends TypeToken<ArrayList<CityGroup>>{
    final BannerListTask owner;

    BannerListTypeToken(BannerListTask owner){
        this.owner = owner;
    }
}
