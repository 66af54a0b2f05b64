package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.task.SetActionTask;
import com.jalmetor.brushcustomer.util.AppPreferences;

class CancelNeedClickListener implements View.OnClickListener {
    final NeedPlansActivity activity;

    CancelNeedClickListener(NeedPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.confirmDialog.dismissDialog();
        SetActionTask task = new SetActionTask(new CancelNeedCallback(this));
        task.execute(new String[]{AppPreferences.getUid(activity.context), activity.needId});
    }
}
