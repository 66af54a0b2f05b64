/*
 * Caches the child views of one plan row so NeedPlansAdapter finds them once per inflated row, not
 * on every bind.
 */
package com.jalmetor.brushcustomer.activity;

import android.widget.ImageView;
import android.widget.TextView;

class NeedPlansViewHolder {
    final NeedPlansAdapter adapter;

    NeedPlansViewHolder(NeedPlansAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView descriptionView;
    public ImageView iconView;
    public ImageView star1, star2, star3, star4, star5;
    public TextView nameView;
}
