/*
 * No-op PullDownListener that ignores both refresh and load-more events.
 */
package com.jalmetor.brushcustomer.view;

class PullDownEmptyListener implements PullDownListener {
	final PullDownView pullDownView;

	PullDownEmptyListener(PullDownView v) {
		this.pullDownView = v;
	}

	public void onRefresh() {
	}

	public void onLoadMore() {
	}
}
