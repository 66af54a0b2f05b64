package com.jalmetor.brushcustomer.view;

// 与 ButtonListener 同一个回调（HeadBar 右按钮）
public interface OnRightButtonClickListener extends ButtonListener {
}
