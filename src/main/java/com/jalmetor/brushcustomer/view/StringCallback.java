/*
 * Callback that receives one String value through onResult.
 */
package com.jalmetor.brushcustomer.view;

public interface StringCallback {
	void onResult(String s);
}
