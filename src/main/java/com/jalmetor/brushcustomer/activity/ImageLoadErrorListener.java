/*
 * Image-loader listener bound to a NetBaseActivity; it overrides the start, failure and completion
 * callbacks, and on failure branches on the library's failure type.
 */
package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

//图片加载监听器
class ImageLoadErrorListener extends SimpleImageLoadingListener {

    /**
     * Held for the listener's lifetime, so the activity stays referenced while this listener is
     * reachable.
     */
    final NetBaseActivity activity;

    ImageLoadErrorListener(NetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  FailReason failReason) {

        switch (failReason.getType()) {
            case IO_ERROR: // 输入输出错误
                break;
            case DECODING_ERROR: // 解码错误
                break;
            case NETWORK_DENIED: // 网络访问被拒绝
                break;
            case OUT_OF_MEMORY: // 内存不足
                break;
            case UNKNOWN: // 未知的错误
                break;
        }
    }

    /**
     * Completion adds nothing beyond what the loader itself does with the bitmap.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedImage) {
    }
}
