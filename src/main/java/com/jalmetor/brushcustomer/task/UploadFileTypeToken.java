/*
 * Carries the ImagePair type that UploadFileTask passes to Gson.fromJson.
 */
package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.brushcustomer.model.ImagePair;

class UploadFileTypeToken extends TypeToken<ImagePair> {
}
