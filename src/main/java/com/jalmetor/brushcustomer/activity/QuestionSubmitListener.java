/*
 * Submit button on the question screen that checks the feedback text is not empty, then starts
 * SubmitFeedbackTask with the user id, the literal "1" and the text, with QuestionFeedbackCallback
 * receiving the outcome.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.Button;

import com.jalmetor.brushcustomer.task.SubmitFeedbackTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ButtonListener;

class QuestionSubmitListener implements ButtonListener {
	
	final QuestionActivity activity;
	
	QuestionSubmitListener(QuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onButtonSelected(Button button) {
		String submit_content = activity.contentInput.getText().toString();
		// Only a zero-length string is rejected; text made only of spaces passes and is sent as
		// typed.
		if(submit_content == null || submit_content.equals("")){
			AppPreferences.showToast(activity.context, "\u8bf7\u8f93\u5165\u60a8\u7684\u5efa\u8bae\u548c\u60f3\u6cd5\uff01");
		}else{
			AppPreferences.hideKeyboard(activity.context);
			new SubmitFeedbackTask(new QuestionFeedbackCallback(this)).execute(AppPreferences.getUid(activity.context), "1", activity.contentInput.getText().toString());
		}
	}

}
