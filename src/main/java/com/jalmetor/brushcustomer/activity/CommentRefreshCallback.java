/*
 * Handles the first load or a refresh of a store's comments. On either outcome it stops the
 * loading animation, swaps the loading view for the list and ends both pull animations. On success
 * it replaces the shown comments with the new page and decides whether more pages can be loaded.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.StoreComment;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

/**
 * 刷新
 */
class CommentRefreshCallback implements TaskCallback<ArrayList<StoreComment>> {

	final HomeStoreInfoCommentActivity activity;

	CommentRefreshCallback(HomeStoreInfoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {

	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, int statusCode) {
		activity.loadingAnimation.stop();
		activity.loadingView.setVisibility(View.GONE);
		activity.commentList.setVisibility(View.VISIBLE);
		activity.commentList.stopRefresh();
		activity.commentList.stopLoadMore();
		activity.commentList.setLoadMoreState(false, 1); // false隐藏区域，设置尾部可见
		// A failure keeps the comments already shown but turns pull-up loading off.
		activity.commentList.disablePullLoad();
		if (message != null && message.length() > 0) { 	 // 有异常消息
			AppPreferences.showMessage(activity.context, message);
		} else if ("请求失败" != null && "请求失败".length() > 0) {  // 定义的错误信息
			AppPreferences.showMessage(activity.context,
					"请求失败");
		}

	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task,
			ArrayList<StoreComment> results) {
		activity.loadingAnimation.stop();
		activity.loadingView.setVisibility(View.GONE);
		activity.commentList.setVisibility(View.VISIBLE);;
		activity.commentList.stopRefresh();  //初始化，相当于一个停止动画
		activity.commentList.stopLoadMore();
		if (results == null || results.isEmpty()) {
			// An empty result also clears the old comments, so a refresh that returns nothing
			// leaves an empty list.
			activity.comments.clear();
			activity.commentAdapter.notifyDataSetChanged();
			activity.commentList.setLoadMoreState(false, 1); // false隐藏区域，设置尾部可见
			activity.commentList.disablePullLoad();

		} else {
			// Replacing rather than appending is what separates this callback from
			// CommentLoadMoreCallback; both use the same page rule of 20 items.
			activity.comments.clear();
			activity.comments.addAll(results);
			activity.commentAdapter.notifyDataSetChanged();
			// 根据返回的数据来判断是否有下一页，如果获取量小于Page_Size默认为20各，表示这是最后一页
			if (results.size() >= 20) {
				// Example: 20 results enable the pull-up load, while 19 mark the last page.
				activity.commentList.setLoadMoreState(true, 1);; // true隐藏区域，设置尾部消失
				activity.commentList.enablePullLoad(); // 表示可执行上拉事件
			} else {
				activity.commentList.setLoadMoreState(false, 1); // false隐藏区域，设置尾部可见
				activity.commentList.disablePullLoad(); // 不执行上拉事件
			}
		}
	}
}
