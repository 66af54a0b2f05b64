/*
 * Schedules, off the main thread, a delayed empty message with code 1, handing MineFragment over
 * as its handler callback.
 */
package com.jalmetor.brushcustomer.activity;

import com.mob.tools.utils.UIHandler;

class InitHandlerThread extends Thread {
	final MineFragment fragment;

	InitHandlerThread(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		UIHandler.sendEmptyMessageDelayed(1, 100, this.fragment);
	}
}
