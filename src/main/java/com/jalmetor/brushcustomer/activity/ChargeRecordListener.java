/*
 * This is the title-bar button listener for the recharge screen. On selection it opens
 * ChargeRecordActivity, using the fragment's stored context to build the intent and the fragment
 * itself to start it.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.widget.Button;

import com.jalmetor.brushcustomer.view.ButtonListener;

/**
 * 充流量记录监听器
 * 
 *
 */
class ChargeRecordListener implements ButtonListener {
	
	final ChargeFragment fragment;

	ChargeRecordListener(ChargeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onButtonSelected(Button btn) {
		Intent recordIntent = new Intent();
		recordIntent.setClass(fragment.context, ChargeRecordActivity.class);
		fragment.startActivity(recordIntent);
	}

}
