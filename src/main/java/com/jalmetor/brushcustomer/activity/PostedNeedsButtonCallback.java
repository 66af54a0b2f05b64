/*
 * Passes a button selection on PostedNeedsActivity straight to its submitPost method; the listener
 * keeps no state beyond the activity reference.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.Button;

import com.jalmetor.brushcustomer.view.ButtonListener;

class PostedNeedsButtonCallback implements ButtonListener {
    final PostedNeedsActivity activity;

    PostedNeedsButtonCallback(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onButtonSelected(Button button) {
        activity.submitPost();
    }

}
