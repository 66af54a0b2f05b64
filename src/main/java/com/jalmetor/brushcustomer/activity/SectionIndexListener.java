/*
 * Scrolls the city list to the position that the adapter gives for the first character of the
 * chosen index value; a position of -1 leaves the list where it is.
 */
package com.jalmetor.brushcustomer.activity;

import com.jalmetor.brushcustomer.view.StringCallback;

/**
 * 索引栏选中后定位列表
 */
class SectionIndexListener implements StringCallback {

	final HomeCityActivity activity;

	SectionIndexListener(HomeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String value) {
		int targetIndex = activity.cityAdapter.getPositionForSection(value.charAt(0));
		if (targetIndex != -1) {
			activity.cityList.setSelection(targetIndex);
		}
	}
}
