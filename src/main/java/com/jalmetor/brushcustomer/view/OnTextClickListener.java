package com.jalmetor.brushcustomer.view;

// 与 TextViewCallback 同一个回调（HeadBar 左文字）
public interface OnTextClickListener extends TextViewCallback {
}
