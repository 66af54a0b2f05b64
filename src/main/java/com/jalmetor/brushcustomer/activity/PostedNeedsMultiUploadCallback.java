/*
 * Handles each result of a file-by-file upload of selectedFiles, tracking progress through the
 * activity's uploadIndex. A success prepends the returned URLs and currentFile to the activity's
 * lists. After each file it either ends the batch or calls uploadPhoto again, and a failure is
 * reported without stopping the batch unless it was the last file.
 */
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
        // A dialog that is already showing gets its text updated in place, so one dialog stays up
        // for the whole batch; uploadIndex 2 with three files gives text starting "2/3".
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.setMessage("" + activity.uploadIndex + "/"
                    + activity.selectedFiles.size() + ")");
        } else {
            activity.showLoading("" + activity.uploadIndex + "/"
                    + activity.selectedFiles.size() + ")");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
                          ImagePair result) {
        // Six local images is the limit; at that point the result is dropped, the dialog closes
        // and no further upload is started.
        if (activity.localImagePaths.size() < 6) {
            activity.imagePaths.add(0, result.getUrl());
            activity.imageUrls.add(0, result.getOriginal());
            activity.localImagePaths.add(0, activity.currentFile);
            activity.refreshPhotoViews();

            // When uploadIndex equals the selection size, this was the last file, so the index is
            // reset to 0 for the next batch.
            if (activity.uploadIndex == activity.selectedFiles.size()) {
                activity.dismissLoading();
                activity.uploadIndex = 0;
                AppPreferences.showToast(activity.context, "\u56fe\u7247\u4e0a\u4f20\u5b8c\u6210\uff01");
            } else {
                activity.uploadPhoto(2,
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
        if (activity.uploadIndex == activity.selectedFiles.size()) {
            activity.selectedFiles.clear();
            activity.dismissLoading();
            activity.uploadIndex = 0;
        } else {
            activity.uploadPhoto(
                    2, null);
        }
    }
}
