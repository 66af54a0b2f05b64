/*
 * Supplies the MessageCount type Gson needs when MessageCountTask parses data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.MessageCount;

class MessageCountTypeToken extends TypeToken<MessageCount> {
}
