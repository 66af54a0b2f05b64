/*
 * Receives requests to refresh the list and to load more items.
 */
package com.jalmetor.brushcustomer.view;

public abstract interface PullDownListener {

	public abstract void onRefresh();

	public abstract void onLoadMore();
}
