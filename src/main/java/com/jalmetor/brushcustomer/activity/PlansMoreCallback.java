/*
 * Applies a load-more page of plans: results are appended to the activity's items, and the footer
 * shows only while a full page arrives.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.StorePlan;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

/**
 * 加载更多回调函数类
 */
class PlansMoreCallback implements TaskCallback<ArrayList<StorePlan>> {
    final NeedPlansActivity activity;

    PlansMoreCallback(NeedPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {

    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<StorePlan> result) {
        activity.pullDownView.stopLoadMore();
        // An empty page appends nothing and turns the footer off.
        if (result.size() > 0) {
            activity.items.addAll(result);
            activity.adapter.notifyDataSetChanged();
            // 20 is the full-page mark: 20 or more plans keep the footer on, while 7, say, turns
            // it off.
            if (result.size() >= 20) {
                activity.pullDownView.setFooterEnabled(true, 1);
                activity.pullDownView.showFooter();
            } else {
                activity.pullDownView.setFooterEnabled(false, 1);
                activity.pullDownView.hideFooter();
            }
        } else {
            activity.pullDownView.setFooterEnabled(false, 1);
            activity.pullDownView.hideFooter();
        }
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String errMsg, int errCode) {
        activity.pullDownView.stopLoadMore();
        // Only an empty message turns the footer off; any other text, or null, leaves it enabled
        // and shown.
        if (errMsg != null && errMsg.equals("")) {
            activity.pullDownView.setFooterEnabled(false, 1);
            activity.pullDownView.hideFooter();
        } else {
            activity.pullDownView.setFooterEnabled(true, 1);
            activity.pullDownView.showFooter();
        }
        // The message is toasted in every failure case, after the footer update.
        AppPreferences.showToast(activity.context, errMsg);
    }
}
