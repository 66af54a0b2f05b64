package com.jalmetor.brushcustomer.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    final PostedNeedsActivity activity;

    MediaScanListener2(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }

}
