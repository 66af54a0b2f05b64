/*
 * Back button on the question screen that hides the soft keyboard and then finishes
 * QuestionActivity.
 */
package com.jalmetor.brushcustomer.activity;

import android.view.View;

import com.jalmetor.brushcustomer.util.AppPreferences;

class QuestionBackListener implements View.OnClickListener{
	
	final QuestionActivity activity;
	
	QuestionBackListener(QuestionActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(View v) {
		AppPreferences.hideKeyboard(activity.context);
		activity.finish();
	}

}
