/*
 * Back button for the settings screen; each click finishes SettingActivity and touches no other
 * state.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

class SettingBackListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
