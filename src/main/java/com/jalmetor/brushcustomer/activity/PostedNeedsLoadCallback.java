/*
 * Fills PostedNeedsActivity with a posted demand loaded by a background task. On success it fills
 * both text fields, prepends the demand's image URLs, then shows and redraws the photo row. On
 * failure it hides that row and shows the task's message.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.DemandInfo;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class PostedNeedsLoadCallback implements TaskCallback<DemandInfo> {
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
                          DemandInfo result) {
        activity.dismissLoading();
        activity.demandInfo = result;

        activity.vehicleInfoInput.setText(activity.demandInfo.getContent());
        activity.remarkInput.setText(activity.demandInfo.getMark());

        // getBigImages must have at least as many entries as getImages because each index reads
        // both lists, which keeps small and large URLs paired by position.
        int length = activity.demandInfo.getImages()
                .size();
        for (int index = 0; index < length; index++) {
            String image = activity.demandInfo.getImages()
                    .get(index)
                    .getUrl();
            String big = activity.demandInfo.getBigImages()
                    .get(index)
                    .getUrl();
            // Inserting at index 0 reverses the order, so images a, b and c end up as c, b and a
            // at the front of imagePaths, with imageUrls in matching order.
            activity.imagePaths.add(0, image);
            activity.imageUrls.add(0, big);
        }
        activity.rowLayoutOne.setVisibility(View.VISIBLE);
        activity.refreshPhotoViews();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                          String msg, int code) {
        activity.dismissLoading();
        activity.rowLayoutOne.setVisibility(View.GONE);
        AppPreferences.showToast(activity.context, msg);
    }
}
