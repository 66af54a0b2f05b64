/*
 * Callback that receives the clicked Button through onButtonClick.
 */
package com.jalmetor.brushcustomer.view;

import android.widget.Button;

public abstract interface ButtonCallback {
	public abstract void onButtonClick(Button textView);
}
