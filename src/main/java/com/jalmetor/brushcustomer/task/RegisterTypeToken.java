/*
 * Wraps EmptyModel in a Gson TypeToken so its Type can be passed to fromJson.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.EmptyModel;

class RegisterTypeToken extends TypeToken<EmptyModel> {
}
