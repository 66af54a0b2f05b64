/*
 * Cancel action of the photo popup that dismisses the popup and clears any animation on the popup
 * layout, leaving selectedFiles as it is.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class PostedNeedsCancelListener implements View.OnClickListener {
    final PostedNeedsActivity activity;

    PostedNeedsCancelListener(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
