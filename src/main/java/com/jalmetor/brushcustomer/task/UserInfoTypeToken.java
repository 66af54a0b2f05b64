package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.UserInfo;

class UserInfoTypeToken extends TypeToken<UserInfo>{
    final UserInfoTask owner;

    UserInfoTypeToken(UserInfoTask owner){
        this.owner = owner;
    }
}
