/*
 * Feeds a list view with store plans: each row shows the plan's image, name, description and five
 * star icons chosen from its level. Rows are recycled through a NeedPlansViewHolder stored as the
 * view tag, and image loading is delegated to the owning NeedPlansActivity. The list passed in is
 * kept by reference, so changes made to it show after notifyDataSetChanged.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.StorePlan;
import com.jalmetor.brushcustomer.view.ImageSizeAware;

import java.util.ArrayList;

/**
 * 需求方案列表adapter类
 */
public class NeedPlansAdapter extends BaseAdapter {
    final NeedPlansActivity activity;

    private Context context;
    private ArrayList<StorePlan> plans;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it only refers to the holder of the row being bound
     * right now.
     */
    NeedPlansViewHolder holder;

    /**
     * The raw ArrayList is stored as given, without a copy, and treated as a list of StorePlan.
     */
    public NeedPlansAdapter(NeedPlansActivity activity, Context context, ArrayList plans) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.plans = plans;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so the view asks for no items.
        return (plans != null && !plans.isEmpty() ? plans.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when items are inserted ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A null view means a fresh row: inflate it and look up its children once; otherwise reuse
        // the holder saved in the tag.
        if (view == null) {
            // Inflated without a parent, so the row is not attached here; the list view attaches
            // the returned view.
            view = inflater.inflate(2130903100, null);

            holder = new NeedPlansViewHolder(this);
            holder.descriptionView = (TextView) view.findViewById(R.id.tv_plan_description);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_plan_photo);
            holder.star1 = (ImageView) view.findViewById(R.id.iv_plan_star_1);
            holder.star2 = (ImageView) view.findViewById(R.id.iv_plan_star_2);
            holder.star3 = (ImageView) view.findViewById(R.id.iv_plan_star_3);
            holder.star4 = (ImageView) view.findViewById(R.id.iv_plan_star_4);
            holder.star5 = (ImageView) view.findViewById(R.id.iv_plan_star_5);
            holder.nameView = (TextView) view.findViewById(R.id.tv_plan_name);
            view.setTag(holder);
        } else {
            holder = (NeedPlansViewHolder) view.getTag();
        }
        // Each bind, new or recycled, requests the plan image for the icon at a 120 by 120 size.
        ImageSizeAware imageAware = new ImageSizeAware(holder.iconView, 120, 120);
        activity.displayImageMain(imageAware, plans.get(position).getImageUrl());
        holder.descriptionView.setText(plans.get(position).getDescription());
        holder.nameView.setText(plans.get(position).getName());

        // A level that is null or not a whole number leaves 0, which falls to the default case
        // with all five stars set to 2130837728.
        int level = 0;
        try {
            level = Integer.parseInt(plans.get(position).getLevel());
        } catch (Exception e) {

        }

        // 评分 1~10，每颗星对应 2 分，奇数分显示半颗星
        switch (level) {
            // Every branch sets all five stars, since a recycled row still carries the icons of
            // the plan it showed before. For example, level 7 gives stars 1 to 3 the 2130837730
            // image, star 4 the 2130837729 image and star 5 the 2130837728 image.
            case 1:
                holder.star1.setImageResource(2130837729);
                holder.star2.setImageResource(2130837728);
                holder.star3.setImageResource(2130837728);
                holder.star4.setImageResource(2130837728);
                holder.star5.setImageResource(2130837728);
                break;
            case 2:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837728);
                holder.star3.setImageResource(2130837728);
                holder.star4.setImageResource(2130837728);
                holder.star5.setImageResource(2130837728);
                break;
            case 3:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837729);
                holder.star3.setImageResource(2130837728);
                holder.star4.setImageResource(2130837728);
                holder.star5.setImageResource(2130837728);
                break;
            case 4:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837730);
                holder.star3.setImageResource(2130837728);
                holder.star4.setImageResource(2130837728);
                holder.star5.setImageResource(2130837728);
                break;
            case 5:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837730);
                holder.star3.setImageResource(2130837729);
                holder.star4.setImageResource(2130837728);
                holder.star5.setImageResource(2130837728);
                break;
            case 6:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837730);
                holder.star3.setImageResource(2130837730);
                holder.star4.setImageResource(2130837728);
                holder.star5.setImageResource(2130837728);
                break;
            case 7:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837730);
                holder.star3.setImageResource(2130837730);
                holder.star4.setImageResource(2130837729);
                holder.star5.setImageResource(2130837728);
                break;
            case 8:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837730);
                holder.star3.setImageResource(2130837730);
                holder.star4.setImageResource(2130837730);
                holder.star5.setImageResource(2130837728);
                break;
            case 9:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837730);
                holder.star3.setImageResource(2130837730);
                holder.star4.setImageResource(2130837730);
                holder.star5.setImageResource(2130837729);
                break;
            case 10:
                holder.star1.setImageResource(2130837730);
                holder.star2.setImageResource(2130837730);
                holder.star3.setImageResource(2130837730);
                holder.star4.setImageResource(2130837730);
                holder.star5.setImageResource(2130837730);
                break;
            // Levels outside 1 to 10, such as 0, 11 or negative values, all show five 2130837728
            // images.
            default:
                holder.star1.setImageResource(2130837728);
                holder.star2.setImageResource(2130837728);
                holder.star3.setImageResource(2130837728);
                holder.star4.setImageResource(2130837728);
                holder.star5.setImageResource(2130837728);
                break;
        }

        return view;
    }

}
