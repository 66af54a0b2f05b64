/*
 * Checks the complaint text when the submit button is pressed and, if there is text, starts a
 * feedback task.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.Button;

import com.jalmetor.brushcustomer.task.SubmitFeedbackTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ButtonListener;

class ComplaintsSubmitListener implements ButtonListener {
	final ComplaintsActivity activity;

	ComplaintsSubmitListener(ComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonSelected(Button btn) {
		// Empty input stops here with a prompt toast, and no request is sent.
		if (activity.contentEdit.getText().toString() == null
				|| activity.contentEdit.getText().toString().equals("")) {
			AppPreferences.showToast(activity.context, "请输入您的建议和想法！");
			return;
		}else{
			AppPreferences.hideKeyboard(activity.context);
			// The task receives the stored user id, the constant "2" and the entered text, and it
			// reports back through a ComplaintsSubmitCallback that holds this listener.
			new SubmitFeedbackTask(new ComplaintsSubmitCallback(this)).execute(
					AppPreferences.getUid(activity.context), "2", activity.contentEdit.getText()
							.toString());
		}
	}
}
