/*
 * Callback that receives the View that was selected, through onViewSelected.
 */
package com.jalmetor.brushcustomer.view;

import android.view.View;

public abstract interface ViewCallback {
	public abstract void onViewSelected(View view);
}
