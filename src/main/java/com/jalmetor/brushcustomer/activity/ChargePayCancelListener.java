/*
 * Cancel-button listener that hides the soft keyboard through AppPreferences and then finishes the
 * payment activity without starting any payment step.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class ChargePayCancelListener implements View.OnClickListener {
        final ChargePayActivity activity;

        ChargePayCancelListener(ChargePayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            AppPreferences.hideKeyboard(activity.context);
            activity.finish();
        }
}
