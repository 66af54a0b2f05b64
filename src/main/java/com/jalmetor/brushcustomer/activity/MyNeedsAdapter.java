/*
 * List adapter for MyNeedsActivity that renders each NeedItem as a row with a type label, title,
 * description and an optional count badge. It holds the list passed to the constructor by
 * reference, so rows added to or cleared from that list appear after notifyDataSetChanged. Rows
 * are recycled through MyNeedsViewHolder objects kept as view tags.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.NeedItem;

import java.util.ArrayList;

public class MyNeedsAdapter extends BaseAdapter
{
	final MyNeedsActivity owner;

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<NeedItem> items;
	/**
	 * A shared field rather than a local, so it only ever refers to the holder of the row
	 * currently being bound.
	 */
	MyNeedsViewHolder holder;

	public MyNeedsAdapter(MyNeedsActivity activity, Context context, ArrayList items)
	{
		super();
		owner = activity;

		this.context = context;
		inflater = LayoutInflater.from(this.context);

		this.items = items;
	}

	@Override
	public int getCount()
	{
		// A null or empty list gives zero rows.
		return (items != null && !items.isEmpty()) ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0)
	{
		// No bounds check is done here, so an index outside the list throws.
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2)
	{
		if (arg1 == null)
		{
			arg1 = inflater.inflate(R.layout.list_item_view_my_needs, null);
			holder = new MyNeedsViewHolder(this);

			holder.typeView = (TextView) arg1.findViewById(R.id.list_item_view_type);
			holder.titleView = (TextView) arg1.findViewById(R.id.list_item_view_title);
			holder.detailView = (TextView) arg1.findViewById(R.id.list_item_view_desc);
			holder.countView = (TextView) arg1.findViewById(R.id.list_item_view_count);

			arg1.setTag(holder);
		}
		else
		{
			holder = (MyNeedsViewHolder) arg1.getTag();
		}

		holder.titleView.setText(items.get(arg0).getTitle());
		// The count shows only for a positive numeric string such as "2", while null, empty or "0"
		// hides it. Both branches set visibility because a recycled row may carry the previous
		// row's state.
		if (items.get(arg0).getCount() != null && !items.get(arg0).getCount().equals("") && Integer.parseInt(items.get(arg0).getCount()) > 0)
		{
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(items.get(arg0).getCount());
		}
		else
		{
			holder.countView.setVisibility(View.GONE);
		}

		// Type codes 2 to 5 select the car beauty, repair, tyre and rescue labels, and any other
		// number blanks the label. A non-numeric type makes parseInt throw.
		switch (Integer.parseInt(items.get(arg0).getType()))
		{
		case 2:
			holder.typeView.setText("汽车美容");
			break;

		case 3:
			holder.typeView.setText("汽车维修");
			break;

		case 4:
			holder.typeView.setText("汽车轮胎");
			break;

		case 5:
			holder.typeView.setText("汽车救援");
			break;

		default:
			holder.typeView.setText("");
			break;
		}
		holder.detailView.setText(items.get(arg0).getDescription());

		return arg1;
	}
}
