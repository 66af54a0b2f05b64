/*
 * Applies a loaded recharge list to the charge fragment and reports load failures. The fragment's
 * firstLoad flag suppresses the error message for a failure on the first load.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.AsyncTask;

import com.jalmetor.brushcustomer.model.RechargeList;
import com.jalmetor.brushcustomer.task.TaskCallback;
import com.jalmetor.brushcustomer.util.AppPreferences;

class ChargeListLoadCallback implements TaskCallback<RechargeList> {
        final ChargeFragment fragment;

        ChargeListLoadCallback(ChargeFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onStart(AsyncTask<?, ?, ?> task) {}
        @Override
        public void onSuccess(AsyncTask<?, ?, ?> task, RechargeList data) {            
            // Cleared by the first response of either kind, so only later failures show messages.
            if (fragment.firstLoad) {
                fragment.firstLoad = false;
            }
            if (data != null) {
                // Static field, so the loaded data is shared at class level by every
                // ChargeFragment.
                ChargeFragment.rechargeData  = data;
                // Set before fillData and setWheelPosition because ChargeAmountAdapter counts and
                // labels wheel rows from this list; a missing recharges key leaves it null and the
                // wheel empty.
                fragment.rechargeItems = ChargeFragment.rechargeData.getRecharges();
                fragment.fillData(data);
                fragment.setWheelPosition();
            }
        }
        @Override
        public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
                              String errMsg, int errCode) {
            // A failure during the first load only clears the flag and shows nothing.
            if (fragment.firstLoad) {
                fragment.firstLoad = false;
            } else if (errMsg != null && errMsg.length() > 0){
                AppPreferences.showMessage(fragment.context, errMsg);
            } else if ("请求失败" != null && "请求失败".length() > 0) {
                AppPreferences.showMessage(fragment.context, "请求失败");
            }
        }
}//ChargeListLoadCallback
