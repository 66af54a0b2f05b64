/*
 * Callback that receives the Button that was pressed.
 */
package com.jalmetor.brushcustomer.view;

import android.widget.Button;

public abstract interface ButtonAction
{
  public abstract void onButtonPressed(Button button);
}
