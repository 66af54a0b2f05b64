/*
 * Back button for PostedNeedsActivity that hides the soft keyboard through AppPreferences and then
 * finishes the activity so it leaves the back stack.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class PostedNeedsBackListener implements View.OnClickListener {
    final PostedNeedsActivity activity;

    PostedNeedsBackListener(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.hideKeyboard(activity.context);
        activity.finish();
    }
}
