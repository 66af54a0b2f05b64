/*
 * Opens MultiImageChooserActivity from the photo popup with a pick limit that keeps local images
 * at six or fewer, then closes the popup.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.view.View;

class PostedNeedsChooseImageListener implements View.OnClickListener {
    final PostedNeedsActivity activity;

    PostedNeedsChooseImageListener(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The chooser intent is created once and reused on later clicks, and only its MaxSize
        // extra is refreshed.
        if (activity.pendingIntent == null) {
            activity.pendingIntent = new Intent(activity.context, MultiImageChooserActivity.class);
        }
        // With 4 local images already attached, MaxSize is 6 - 4 = 2.
        activity.pendingIntent.putExtra("MaxSize",
                6 - activity.localImagePaths.size());
        activity.startActivityForResult(activity.pendingIntent, 100);
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
