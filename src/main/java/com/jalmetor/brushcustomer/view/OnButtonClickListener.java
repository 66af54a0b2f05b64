package com.jalmetor.brushcustomer.view;

// 与 ButtonCallback 同一个回调（HeadBar 左按钮）
public interface OnButtonClickListener extends ButtonCallback {
}
