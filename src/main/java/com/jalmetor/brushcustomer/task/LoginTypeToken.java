/*
 * Supplies the UserInfo type Gson needs when LoginTask parses login data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.UserInfo;

class LoginTypeToken extends TypeToken<UserInfo> {
}
