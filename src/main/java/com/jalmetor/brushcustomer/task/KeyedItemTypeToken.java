package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.CommentContent;

class KeyedItemTypeToken extends TypeToken<CommentContent> {
}
