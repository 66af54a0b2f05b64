/*
 * Click listener that closes MessageActivity, whichever view it is attached to.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

/**
 * 返回点击监听类
 */
class MessageBackClickListener implements View.OnClickListener {
	
	final MessageActivity activity;

	MessageBackClickListener(MessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
