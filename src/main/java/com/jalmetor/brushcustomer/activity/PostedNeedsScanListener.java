/*
 * Media scanner completion callback bound to PostedNeedsActivity; onScanCompleted has an empty
 * body and touches neither the path, the URI nor the activity.
 */
package com.jalmetor.brushcustomer.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class PostedNeedsScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final PostedNeedsActivity activity;

    PostedNeedsScanListener(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }

}
