package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.ImagePair;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PostedNeedsMultiUploadCallback implements TaskCallback<ImagePair> {
    final PostedNeedsActivity activity;

    PostedNeedsMultiUploadCallback(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        if (activity.uploadDialog != null && activity.uploadDialog.isShowing()) {
            activity.uploadDialog.setMessage("" + activity.uploadIndex + "/"
                    + activity.pendingImages.size() + ")");
        } else {
            activity.showLoading("" + activity.uploadIndex + "/"
                    + activity.pendingImages.size() + ")");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
                          ImagePair result) {
        if (activity.imageKeys.size() < 6) {
            activity.imageUrls.add(result.getUrl());
            activity.originalUrls.add(0, result.getOriginal());
            activity.imageKeys.add(0, activity.pendingImageKey);
            activity.refreshImageGrid();

            if (activity.uploadIndex == activity.pendingImages.size()) {
                activity.dismissLoading();
                activity.uploadIndex = 0;
                AppPreferences.showToast(activity.context, "\u56fe\u7247\u4e0a\u4f20\u5b8c\u6210\uff01");
            } else {
                PostedNeedsActivity.uploadNextImage(
                        activity,
                        2,
                        null
                );
            }
        } else {
            activity.dismissLoading();
        }
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String msg, int code) {
        AppPreferences.showToast(activity.context, "" + activity.uploadIndex + "\u5f20\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff01");
        if (activity.uploadIndex == activity.pendingImages.size()) {
            activity.pendingImages.clear();
            activity.dismissLoading();
            activity.uploadIndex = 0;
        } else {
            PostedNeedsActivity.uploadNextImage(activity,
                    2, null);
        }
    }
}
