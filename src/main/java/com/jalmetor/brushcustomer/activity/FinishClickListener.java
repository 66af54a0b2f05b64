/*
 * Click handler that finishes the payment activity it was built with, whatever view was clicked.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NeedsPayActivity activity;

    FinishClickListener(NeedsPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
