/*
 * Holds one row's views for BrushItemAdapter so they are looked up once and reused: a thumbnail,
 * five star images, five text views and a divider.
 */
package com.jalmetor.brushcustomer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BrushItemHolder {
    final BrushItemAdapter adapter;

    BrushItemHolder(BrushItemAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView thumbView;
    public ImageView starView1, starView2, starView3, starView4, starView5;
    public TextView titleView, distanceView, salesView, priceView, countView;
    public View dividerView;
}
