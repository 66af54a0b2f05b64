/*
 * Finishes the first or refresh load of plans: both outcomes stop the loading animation, hide the
 * loading view and show the pull-down list, then update the items and footer.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.brushcustomer.model.StorePlan;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class PlansRefreshCallback implements TaskCallback<ArrayList<StorePlan>> {
    final NeedPlansActivity activity;

    PlansRefreshCallback(NeedPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String errMsg, int errCode) {
        activity.loadingAnimation.stop();
        activity.loadingView.setVisibility(View.GONE);
        activity.pullDownView.setVisibility(View.VISIBLE);
        AppPreferences.showToast(activity.context, errMsg);
        // Failure stops load-more, turns the footer off and leaves the items as they were.
        activity.pullDownView.stopLoadMore();
        activity.pullDownView.setFooterEnabled(false, 1);
        activity.pullDownView.hideFooter();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<StorePlan> result) {
        activity.loadingAnimation.stop();
        activity.loadingView.setVisibility(View.GONE);
        activity.pullDownView.setVisibility(View.VISIBLE);
        // Success stops the refresh indicator; a non-empty result then replaces the items, while
        // an empty one keeps them and turns the footer off.
        activity.pullDownView.stopRefresh();
        if (result.size() > 0) {
            activity.items.clear();
            activity.items.addAll(result);
            activity.adapter.notifyDataSetChanged();
            // The footer stays on for 20 or more plans, as with a page of exactly 20, and off for
            // fewer.
            if (result.size() >= 20) {
                activity.pullDownView
                        .setFooterEnabled(true, 1);
                activity.pullDownView.showFooter();
            } else {
                activity.pullDownView.setFooterEnabled(false,
                        1);
                activity.pullDownView.hideFooter();
            }
        } else {
            activity.pullDownView.setFooterEnabled(false,
                    1);
            activity.pullDownView.hideFooter();
        }
    }
}
