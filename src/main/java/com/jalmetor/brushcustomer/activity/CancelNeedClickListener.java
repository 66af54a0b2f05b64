/*
 * Confirms a need cancellation: closes the confirm dialog, then runs CancelDemandTask, whose
 * outcome CancelNeedCallback handles.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.task.CancelDemandTask;
import com.jalmetor.brushcustomer.util.AppPreferences;

class CancelNeedClickListener implements View.OnClickListener {
    final NeedPlansActivity activity;

    CancelNeedClickListener(NeedPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.confirmDialog.dismissDialog();
        CancelDemandTask task = new CancelDemandTask(new CancelNeedCallback(this));
        // The task arguments are positional: the stored user id first, then the need id of this
        // screen.
        task.execute(new String[]{AppPreferences.getUid(activity.context), activity.needId});
    }
}
