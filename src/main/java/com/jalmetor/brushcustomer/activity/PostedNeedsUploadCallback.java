/*
 * Handles a single upload task for the photos in selectedFiles. On success it prepends the one
 * returned ImagePair to the image lists and every selected local file to localImagePaths. On
 * failure it empties the selection and shows the task's message.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.ImagePair;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PostedNeedsUploadCallback implements TaskCallback<ImagePair> {
    final PostedNeedsActivity activity;

    PostedNeedsUploadCallback(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        // Any dialog still showing is closed first, so only the new loading dialog remains.
        activity.dismissLoading();
        activity.showLoading("");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
                          ImagePair result) {
        activity.dismissLoading();
        // Once six local images are present, nothing is added and no toast appears, though the
        // dialog has already been closed above.
        if (activity.localImagePaths.size() < 6) {
            activity.imagePaths.add(0, result.getUrl());
            activity.imageUrls.add(0, result.getOriginal());
            activity.localImagePaths.addAll(0, activity.selectedFiles);
            activity.refreshPhotoViews();
            AppPreferences.showToast(activity.context, "\u4e0a\u4f20\u56fe\u7247\u6210\u529f\uff01");
        }
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String msg, int code) {
        activity.selectedFiles.clear();
        activity.dismissLoading();
        AppPreferences.showToast(activity.context, msg);
    }
}
