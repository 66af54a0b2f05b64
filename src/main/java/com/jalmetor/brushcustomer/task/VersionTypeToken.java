package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.RechargeList;

class VersionTypeToken extends TypeToken<RechargeList>{
    final VersionTask owner;

    VersionTypeToken(VersionTask owner){
        this.owner = owner;
    }
}
