/*
 * Vertical strip of 26 letter views, A to Z, each taking an equal share of the height; clicking
 * one passes that letter to the StringCallback set at that moment.
 */
package com.jalmetor.brushcustomer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// 城市列表右侧的字母索引栏，点选字母时回调该字母
public class SideBar extends LinearLayout {
	private StringCallback letterListener;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (char c = 'A'; c <= 'Z'; c++) {
			final TextView letter = new TextView(context);
			letter.setText(String.valueOf(c));
			letter.setGravity(Gravity.CENTER);
			letter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after construction is used,
					// and clicks before any is set are dropped.
					if (letterListener != null) {
						letterListener.onResult(letter.getText().toString());
					}
				}
			});
			// Height 0 with weight 1 splits the bar's height evenly among the letters.
			addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	public void setOnLetterChangedListener(StringCallback listener) {
		letterListener = listener;
	}
}
