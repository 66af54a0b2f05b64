/*
 * Click listener that closes the recharge list screen by finishing the activity it was built with.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class ChargeListCloseListener implements View.OnClickListener {
        final ChargeListActivity activity;

        ChargeListCloseListener(ChargeListActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
