/*
 * Closes the photo popup and clears the popup layout's animation, leaving selectedFiles and every
 * image list unchanged.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class PostedNeedsDismissListener implements View.OnClickListener {
    final PostedNeedsActivity activity;

    PostedNeedsDismissListener(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
