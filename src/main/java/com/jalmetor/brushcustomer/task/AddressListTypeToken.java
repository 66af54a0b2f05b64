package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.ChargeRecord;

import java.util.ArrayList;

class AddressListTypeToken extends TypeToken<ArrayList<ChargeRecord>>{
    final AddressListTask owner;

    AddressListTypeToken(AddressListTask owner){
        this.owner = owner;
    }
}
