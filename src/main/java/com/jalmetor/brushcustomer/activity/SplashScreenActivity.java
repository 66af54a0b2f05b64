/*
 * Shows the splash layout and posts an empty message to SplashHandler three seconds later.
 * navigateToNext opens the guide pages on first launch or the main tabs otherwise, finishing the
 * splash either way so back does not return to it.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;

@SuppressLint("HandlerLeak")
public class SplashScreenActivity extends Activity {
	
	private Context context;
	private long startTime = 0;
	private Handler handler = new SplashHandler(this);
	
	final void navigateToNext() {
		Intent intent = new Intent();
		if (AppPreferences.getFirstLaunch(context)) {
			intent.setClass(context, StartActivity.class);
			startActivity(intent);
			finish();
		} else {
			intent.setClass(context, TabFragMainActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		
		context = this;
		handler.sendEmptyMessageDelayed(0, 3000);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// startTime begins at 0, so the first press always shows the toast. A second press 1500 ms
		// later finishes and exits the process, while one 2500 ms later only shows the toast
		// again. Held-key repeats are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			long overTime = 2000;
			if (System.currentTimeMillis() - startTime > overTime) {
				AppPreferences.showToast(context, "再按一次退出程序");
				startTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
