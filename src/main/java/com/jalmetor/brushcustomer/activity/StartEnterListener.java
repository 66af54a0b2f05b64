/*
 * Enter button created by GuidePagerAdapter that records the first launch as over, opens
 * TabFragMainActivity, and finishes the guide activity so Back does not return to it.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class StartEnterListener implements View.OnClickListener {
    final GuidePagerAdapter owner;

    StartEnterListener(GuidePagerAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.setFirstLaunch(owner.activity.context, false);
        Intent intent = new Intent();
        intent.setClass(owner.activity.context, TabFragMainActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
