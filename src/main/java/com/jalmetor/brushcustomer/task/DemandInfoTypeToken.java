package com.jalmetor.brushcustomer.task;

import com.google.gson.reflect.TypeToken;

import com.jalmetor.brushcustomer.model.CommentContent;

class DemandInfoTypeToken extends TypeToken<CommentContent> {
}
