/*
 * Feeds a wheel picker from the charge fragment's recharge items. It reads fragment.rechargeItems
 * on every call, so replacing that list changes what the wheel shows. Each row shows a coin amount
 * and a price, and the row view is tagged with its RechargeItem.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.pickview.WheelTextAdapter;

import java.util.ArrayList;

class ChargeAmountAdapter extends WheelTextAdapter {
        final ChargeFragment fragment;

    protected ChargeAmountAdapter(ChargeFragment fragment,
                Context context, ArrayList allItems) {
            super(context, R.layout.wheel_item_text, 0);
            this.fragment = fragment;
            setItemTextResource(R.id.wheel_item_text_id);
        }
        
        @Override
        public int getItemsCount() {
            // A null list gives zero rows, for example before ChargeListLoadCallback has stored a
            // loaded list.
            return fragment.rechargeItems != null ? fragment.rechargeItems.size() : 0;
        }
        
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.wheel_item_text_id);
            // For ssb "100" and price "10", the label reads 100刷刷币, then a run of spaces, then
            // 10元; it assumes rechargeItems is non-null here.
            textView.setText((fragment.rechargeItems.get(index).getSsb() + "刷刷币" + "             " + fragment.rechargeItems.get(index).getPrice() + "元"));
            textView.setTextColor(0xff111111);
            // The tag lets code holding a row view get its RechargeItem back.
            view.setTag(fragment.rechargeItems.get(index));
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Empty because getItem writes the visible label itself.
            String itemText = "";
            return itemText;
        }
}
