/*
 * Reports a nickname edit back to MineFragment. Start shows a progress dialog, success keeps the
 * new name in the label and preferences, and failure restores the previous name and shows the
 * message.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class NicknameUpdateCallback implements TaskCallback<Void> {
	final MineFragment fragment;
	private final String newNickname;

	NicknameUpdateCallback(MineFragment fragment, String newNickname) {
		this.fragment = fragment;
		this.newNickname = newNickname;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		// Hiding first lets showProgress create a dialog with this text.
		this.fragment.hideProgress();
		this.fragment.showProgress("修改姓名");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String message,
			int code) {
		this.fragment.hideProgress();
		// updateNickname already showed the new name, so this undoes it.
		this.fragment.nicknameText.setText(fragment.nickname);
		AppPreferences.showToast(this.fragment.context, message);
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, Void data) {
		this.fragment.hideProgress();
		this.fragment.nicknameText.setText(newNickname);
		AppPreferences.setUserName(this.fragment.context, this.newNickname);
		AppPreferences.showToast(this.fragment.context, "修改姓名成功！");
	}
}
