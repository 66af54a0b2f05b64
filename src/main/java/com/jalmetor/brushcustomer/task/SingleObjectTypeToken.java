package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.EmptyModel;

class SingleObjectTypeToken extends TypeToken<EmptyModel> {
    SingleObjectTypeToken(SingleObjectTask task) {
        super();
    }
}
