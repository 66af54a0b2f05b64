/*
 * Callback that AbstractWheel fires with the previous and new index after a selection change.
 */
package com.jalmetor.brushcustomer.pickview;

public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
