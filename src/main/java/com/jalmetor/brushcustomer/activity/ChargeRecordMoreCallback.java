/*
 * Handles one load-more page of charge records, appending it to the same list and adapter that the
 * initial load fills. Unlike the initial load, it leaves the loading icon and the list's
 * visibility alone.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.ChargeRecord;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

import java.util.ArrayList;

class ChargeRecordMoreCallback implements
		TaskCallback<ArrayList<ChargeRecord>> {

	final ChargeRecordActivity activity;

	ChargeRecordMoreCallback(ChargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String err,
			int code) {
		activity.pullDownView.notifyLoadMoreDone();
		// A failed page turns auto load-more off and hides the footer, so scrolling no longer
		// triggers requests.
		activity.pullDownView.setAutoLoadMore(false, 1);
		activity.pullDownView.hideFooter();
		if (err != null && err.length() > 0)
			AppPreferences.showMessage(activity.context, err);
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ArrayList<ChargeRecord> bs) {
		activity.pullDownView.notifyRefreshDone();
		activity.pullDownView.notifyLoadMoreDone();
		if (bs != null && !bs.isEmpty() && bs.size() > 0) {
			// Appends rather than replaces, so the rows already on screen stay in place.
			activity.records.addAll(bs);
			activity.adapter.notifyDataSetChanged();
			// The same 20-row page size decides whether another page may follow.
			if(bs.size()>=20){
				activity.pullDownView.setAutoLoadMore(true, 1);
				activity.pullDownView.showFooter();
			}else{
				activity.pullDownView.setAutoLoadMore(false, 1);
				activity.pullDownView.hideFooter();
			}
		} else {
			// An empty page keeps the existing rows and stops further load-more.
			activity.adapter.notifyDataSetChanged();
			activity.pullDownView.setAutoLoadMore(false, 1);
			activity.pullDownView.hideFooter();
		}
	}

}
