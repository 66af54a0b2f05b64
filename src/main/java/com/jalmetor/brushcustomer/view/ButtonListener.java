/*
 * Callback that receives the selected Button through onButtonSelected.
 */
package com.jalmetor.brushcustomer.view;

import android.widget.Button;

public abstract interface ButtonListener
{
  public abstract void onButtonSelected(Button button);
}
