/*
 * Message handler for the splash screen: a message whose what is 0 moves on through
 * navigateToNext, and any other message is ignored.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashScreenActivity activity;

    SplashHandler(SplashScreenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.navigateToNext();
        }
    }
}
