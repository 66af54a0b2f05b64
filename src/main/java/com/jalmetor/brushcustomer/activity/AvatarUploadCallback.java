/*
 * Reports the avatar upload back to MineFragment. On start it swaps in a progress dialog. On
 * success it saves the returned URL and shows the uploaded file in the avatar view. On failure it
 * shows the task's message. Every path closes any open dialog first.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.ImagePair;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ImageSizeAware;

class AvatarUploadCallback implements TaskCallback<ImagePair> {
	final MineFragment fragment;
	private final String imagePath;

	AvatarUploadCallback(MineFragment fragment, String imagePath) {
		this.fragment = fragment;
		this.imagePath = imagePath;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		// Hiding first makes showProgress build a new dialog that carries this text.
		this.fragment.hideProgress();
		this.fragment.showProgress("上传头像");
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ImagePair data) {
		this.fragment.hideProgress();
		AppPreferences.setHeadUrl(this.fragment.context, data.getUrl());
		ImageSizeAware imageAware = new ImageSizeAware(
				this.fragment.avatarImage,
				this.fragment.avatarImage.getWidth(),
				this.fragment.avatarImage.getHeight());
		// The local file is shown here, while the server URL only goes to preferences, where
		// initViews reads it on later loads.
		this.fragment.displayImage(imageAware, "file://" + this.imagePath);
		AppPreferences.showToast(this.fragment.context, "上传头像成功！");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String message,
			int code) {
		this.fragment.hideProgress();
		AppPreferences.showToast(this.fragment.context, message);
	}
}
