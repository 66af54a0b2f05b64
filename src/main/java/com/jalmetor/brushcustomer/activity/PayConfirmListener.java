/*
 * Confirms a password payment by reading the password typed into the activity's password dialog
 * and warning when it is empty; otherwise it closes the dialog and passes the password to
 * checkPayResult.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class PayConfirmListener implements View.OnClickListener {
    final PayActivity activity;

    PayConfirmListener(PayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, so it closes whether or not a password was entered.
        AppPreferences.hideKeyboard(activity.context);
        String chk_password = activity.passwordDialog.passwordEdit.getEditableText().toString();
        if (chk_password == null || chk_password.length() == 0) {
            AppPreferences.showMessage(activity.context, "");
        }else{
            // 通过密码支付
            activity.passwordDialog.dismiss();
            activity.checkPayResult(chk_password);
        }

    }
}
