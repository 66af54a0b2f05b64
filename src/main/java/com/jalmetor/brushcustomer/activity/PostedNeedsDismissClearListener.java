/*
 * Closes the photo popup and empties selectedFiles, unlike the plain dismiss listener, which keeps
 * the selection.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class PostedNeedsDismissClearListener implements View.OnClickListener {
    final PostedNeedsActivity activity;

    PostedNeedsDismissClearListener(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedFiles.clear();
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
