package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.CommentContent;
import com.jalmetor.brushcustomer.model.ImageUrl;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PostedNeedsLoadCallback implements TaskCallback<CommentContent> {
    final PostedNeedsActivity activity;

    PostedNeedsLoadCallback(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showLoading("");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
                          CommentContent result) {
        activity.dismissLoading();
        activity.commentContent = result;

        activity.contentView.setText(activity.commentContent.getContent());
        activity.markView.setText(activity.commentContent.getMark());

        int length = activity.commentContent.getImages()
                .size();
        for (int index = 0; index < length; index++) {
            String image = ((ImageUrl) activity.commentContent.getImages()
                    .get(index))
                    .getUrl();
            String big = ((ImageUrl) activity.commentContent.getBigImages()
                    .get(index))
                    .getUrl();
            activity.imageUrls.add(0, image);
            activity.originalUrls.add(0, big);
        }
        activity.imageLayout.setVisibility(View.VISIBLE);
        activity.refreshImageGrid();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String msg, int code) {
        activity.dismissLoading();
        activity.imageLayout.setVisibility(View.GONE);
        AppPreferences.showToast(activity.context, msg);
    }
}
