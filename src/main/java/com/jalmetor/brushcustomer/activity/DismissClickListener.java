/*
 * Click handler that only closes the activity's confirm dialog, leaving the need and the screen
 * unchanged.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final NeedPlansActivity activity;

    DismissClickListener(NeedPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
    }
}
