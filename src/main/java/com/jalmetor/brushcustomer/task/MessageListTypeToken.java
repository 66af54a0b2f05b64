package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.Message2;

import java.util.ArrayList;

class MessageListTypeToken extends TypeToken<ArrayList<Message2>>{
    final MessageListTask owner;

    MessageListTypeToken(MessageListTask owner){
        this.owner = owner;
    }
}
