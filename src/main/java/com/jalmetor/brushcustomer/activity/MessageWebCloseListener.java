/*
 * Click listener that closes MessageWebActivity, the same action as MessageWebBackListener.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

/**
 * 关闭按钮点击监听器
 */
class MessageWebCloseListener implements View.OnClickListener {
	
	final MessageWebActivity activity;

	MessageWebCloseListener(MessageWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
