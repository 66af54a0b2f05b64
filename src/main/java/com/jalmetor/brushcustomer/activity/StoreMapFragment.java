/*
 * Passes context and keyword straight to StoreListFragment; ValidFragment is suppressed because
 * the only constructor takes arguments.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 门店分布页。地图不在本应用中重建：这里显示与列表页相同的门店。
 */
@SuppressLint("ValidFragment")
public class StoreMapFragment extends StoreListFragment {

	public StoreMapFragment(Context context, String keyword) {
		super(context, keyword);
	}
}
