/*
 * Cancels a pending password payment by clearing the activity's order number and dismissing its
 * password dialog.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class PayResetListener implements View.OnClickListener {
    final PayActivity activity;

    PayResetListener(PayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderNo = "";
        activity.passwordDialog.dismiss();
    }
}
