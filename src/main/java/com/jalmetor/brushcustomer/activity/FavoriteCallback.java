/*
 * Reports the result of a favorite toggle on the store screen. On success it sets the heart icon
 * and a message from favoriteState; on failure it flips favoriteState back and shows the error.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

// 收藏
class FavoriteCallback implements TaskCallback<Void> {

	final HomeStoreInfoActivity activity;

	FavoriteCallback(HomeStoreInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showLoading("正在提交...");
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, int statusCode) {

		activity.hideLoading();
		
		// 检测后设置状态，添加失败则应该设置为0，如果取消失败则应该设置为1
		if (activity.favoriteState != null && activity.favoriteState.equals("1")) {
			// "1" becomes "0", and any other value, null included, becomes "1".
			activity.favoriteState = "0";
		} else {
			activity.favoriteState = "1";
		}

		if (message != null && message.length() > 0) {
			AppPreferences.showMessage(activity.context, message);
		} else {
			if ("请求失败" != null && "请求失败".length() > 0)
				AppPreferences.showMessage(activity.context,
						"请求失败");
		}

	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task,
			Void result) {

		activity.hideLoading();
		
		// favoriteState is read here as the state just applied: "1" means the store is now a
		// favorite, and anything else means the favorite was removed.
		if (activity.favoriteState != null && activity.favoriteState.equals("1")) {
			activity.favoriteButton.setImageResource(R.drawable.main_like_selected);
			AppPreferences.showMessage(activity.context,"收藏成功");
		} else {
			activity.favoriteButton.setImageResource(R.drawable.main_like_normal);
			AppPreferences.showMessage(activity.context,"取消收藏");
		}
	}

}
