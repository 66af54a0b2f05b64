package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.MessageDemand;

class MessageCountTypeToken extends TypeToken<MessageDemand> {
}
