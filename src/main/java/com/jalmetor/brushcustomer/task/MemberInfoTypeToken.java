/*
 * Supplies the UserProfile type Gson needs when MemberInfoTask parses data.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.UserProfile;

class MemberInfoTypeToken extends TypeToken<UserProfile> {
}
