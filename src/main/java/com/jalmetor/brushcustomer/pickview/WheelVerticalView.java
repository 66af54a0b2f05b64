/*
 * Concrete AbstractWheel with the two-argument constructor used when the view is inflated from a
 * layout; it adds no behaviour.
 */
package com.jalmetor.brushcustomer.pickview;

import android.content.Context;
import android.util.AttributeSet;

// 竖直滚轮，布局中使用
public class WheelVerticalView extends AbstractWheel {

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
