/*
 * Handles completion messages for a pull-down view on the thread whose looper it was created on.
 * WHAT_REFRESH_DONE collapses the list header through finishRefresh. WHAT_LOAD_MORE_DONE clears
 * isLoadingMore so the footer can be clicked again, then restores the footer text and image and
 * hides its progress. Any other message code is ignored.
 */
package com.jalmetor.brushcustomer.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalmetor.brushcustomer.R;

class PullDownHandler extends Handler {
	final PullDownView pullDownView;

	PullDownHandler(PullDownView v) {
		this.pullDownView = v;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PullDownView.WHAT_REFRESH_DONE:
			this.pullDownView.listView.finishRefresh();
			break;
		case PullDownView.WHAT_LOAD_MORE_DONE:
			this.pullDownView.isLoadingMore = false;
			this.pullDownView.footerText.setText(this.pullDownView
					.getResources().getString(R.string.trial_play_list_header));
			this.pullDownView.footerProgress.setVisibility(View.GONE);
			this.pullDownView.footerImage.setVisibility(View.VISIBLE);
			break;
		}
	}
}
