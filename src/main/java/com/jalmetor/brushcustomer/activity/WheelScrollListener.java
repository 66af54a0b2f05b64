/*
 * Records the pair under the charge wheel as it moves, without committing it. The new wheel index
 * is looked up in the static ChargeFragment.rechargeData list, and that item's ssb and price go
 * into the fragment's pending fields for the confirm button to commit.
 */
package com.jalmetor.brushcustomer.activity;

import com.jalmetor.brushcustomer.pickview.AbstractWheel;
import com.jalmetor.brushcustomer.pickview.OnWheelChangedListener;

/**
 * 滚轮的滚动监听器
 * 
 *
 */
class WheelScrollListener implements OnWheelChangedListener {
	
	final ChargeFragment fragment;

	WheelScrollListener(ChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		// 记录下滚动的流量面额
		fragment.pendingNum = ChargeFragment.rechargeData.getRecharges().get(newValue).getSsb();
		fragment.pendingPrice = ChargeFragment.rechargeData.getRecharges().get(newValue).getPrice();
	}

}
