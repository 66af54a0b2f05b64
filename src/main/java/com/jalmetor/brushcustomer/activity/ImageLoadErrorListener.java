package com.jalmetor.brushcustomer.activity;

import android.graphics.Bitmap;
import android.view.View;

//图片加载监听器
class ImageLoadErrorListener extends com.c.a.b.f.c {

    final NetBaseActivity activity;

    ImageLoadErrorListener(NetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view,
                  com.c.a.b.a.b failReason) {

        switch (failReason.a()) {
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

    @Override
    public void a(String imageUri, View view,
                  Bitmap loadedImage) {
    }
}
