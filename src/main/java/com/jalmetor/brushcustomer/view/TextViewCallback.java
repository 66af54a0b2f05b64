/*
 * Callback that receives a clicked TextView, as the head bar's left-text click handler delivers
 * it.
 */
package com.jalmetor.brushcustomer.view;

import android.widget.TextView;

public abstract interface TextViewCallback {

	public abstract void onTextClick(TextView textView);
}
