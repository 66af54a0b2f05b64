/*
 * Completion listener that MineFragment passes to MediaScannerConnection.scanFile; it ignores the
 * scanned path and the resulting URI.
 */
package com.jalmetor.brushcustomer.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements
		MediaScannerConnection.OnScanCompletedListener {
	final MineFragment fragment;

	MediaScanListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
	}
}
