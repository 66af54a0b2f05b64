/*
 * Gson type token that lets a JSON response be parsed into a WxPayInfo object.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.WxPayInfo;

class WechatPayTypeToken extends TypeToken<WxPayInfo> {
}
