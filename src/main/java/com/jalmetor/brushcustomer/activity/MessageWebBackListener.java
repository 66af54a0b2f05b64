/*
 * Click listener that closes MessageWebActivity; it behaves the same as MessageWebCloseListener.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

/**
 * 返回点击监听器
 */
class MessageWebBackListener implements View.OnClickListener {
	
	final MessageWebActivity activity;

	MessageWebBackListener(MessageWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
