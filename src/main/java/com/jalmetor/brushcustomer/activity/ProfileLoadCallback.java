/*
 * Applies a fetched user profile to MineFragment by storing it, showing and saving the username,
 * saving the avatar URL and loading the avatar image. Failure does nothing, so the previous name
 * and picture stay.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.UserProfile;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ImageSizeAware;

class ProfileLoadCallback implements TaskCallback<UserProfile>
{
	final MineFragment owner;

	ProfileLoadCallback(MineFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task)
	{
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, UserProfile result)
	{
		// The profile is stored on the fragment so later code can read it, and the steps below all
		// read from it.
		owner.userProfile = result;

		owner.nickname = owner.userProfile.getUsername();
		owner.nicknameText.setText(owner.nickname);
		AppPreferences.setUserName(owner.context, owner.nickname);
		AppPreferences.setHeadUrl(owner.context, owner.userProfile.getUserImg());

		// Passes the avatar view's current width and height, which are 0 if the view has not been
		// laid out yet.
		final ImageSizeAware imageAware = new ImageSizeAware(owner.avatarImage, owner.avatarImage.getWidth(), owner.avatarImage.getHeight());
		owner.displayAvatar(imageAware, owner.userProfile.getUserImg());
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String message, int status)
	{
	}
}
