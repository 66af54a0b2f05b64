/*
 * Footer click handler that starts a load-more only when none is already running. It sets
 * isLoadingMore and swaps the icon to the refresh_running animation, then starts it and hides
 * loadingLayout. PullDownHandler clears isLoadingMore on WHAT_LOAD_MORE_DONE, which allows the
 * next click.
 */
package com.jalmetor.brushcustomer.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.jalmetor.brushcustomer.R;

class PullDownClickListener implements View.OnClickListener {
	final PullDownView pullDownView;

	PullDownClickListener(PullDownView v) {
		this.pullDownView = v;
	}

	public void onClick(View view) {
		if (!this.pullDownView.isLoadingMore) {
			this.pullDownView.isLoadingMore = true;
			this.pullDownView.loadingIcon
					.setImageResource(R.drawable.refresh_running);
			// The tag records the drawable's resource id so other code can tell which image is
			// showing.
			this.pullDownView.loadingIcon
					.setTag(Integer.valueOf(R.drawable.refresh_running));
			((AnimationDrawable) this.pullDownView.loadingIcon.getDrawable())
					.start();
			this.pullDownView.loadingLayout.setVisibility(View.GONE);
		}
	}
}
