/*
 * Handles the save button on BasicAddActivity by asking the activity to save its content and then
 * hiding the soft keyboard through AppPreferences.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.Button;

import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ButtonListener;

class BasicAddSaveListener implements ButtonListener {
    final BasicAddActivity activity;

    BasicAddSaveListener(BasicAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onButtonSelected(Button button) {
        // Saving runs before the keyboard is hidden.
        activity.saveContent();
        AppPreferences.hideKeyboard(activity.context);

    }
}
