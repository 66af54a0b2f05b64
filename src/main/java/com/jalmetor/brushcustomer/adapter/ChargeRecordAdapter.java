/*
 * Binds a list of charge records to rows inflated from the detail layout, one row per record.
 * getView inflates a row only when the list passes no recycled view, caches the row's four text
 * views in a ChargeRecordHolder stored as the view's tag, and on every call rewrites all four
 * texts so nothing from a previously shown record survives.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.ChargeRecord;

import java.util.ArrayList;

public class ChargeRecordAdapter extends BaseAdapter
{
    private Context context;  
    private LayoutInflater inflater;
    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing it; getCount
     * reads its size on each call.
     */
    private ArrayList<ChargeRecord> items;
    
    public ChargeRecordAdapter(Context context, ArrayList<ChargeRecord> items) 
    {  
        this.context = context;  
        this.inflater = LayoutInflater.from(this.context);  
        this.items = items;
    }
    
	public int getCount() 
	{
		return items.size();
	}

	public Object getItem(int arg0) 
	{
		return null;
	}

	public long getItemId(int arg0) 
	{
		return 0;
	}
	
	/**
	 * Reassigned on every getView call; it only ever points at the holder of the row being bound.
	 */
	ChargeRecordHolder holder;
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_item_detail, null);
			
			holder = new ChargeRecordHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			holder.priceView = (TextView) convertView.findViewById(R.id.value);
	        holder.dateView = (TextView) convertView.findViewById(R.id.date);
	        holder.remarkView = (TextView) convertView.findViewById(R.id.remark);
        
			convertView.setTag(holder);
		}
		else
		{
			holder = (ChargeRecordHolder) convertView.getTag();
		}
		
		// Each field falls back to an empty text when null, so a recycled row never shows the old
		// record's value.
		if (items.get(position).getName() != null)
		{
			holder.nameView.setText(items.get(position).getName() + "");
		}
		else
		{
			holder.nameView.setText("");
		}
		
		if (items.get(position).getPrice() != null)
		{
			holder.priceView.setText("(" + items.get(position).getPrice() + "");
		}
		else
		{
			holder.priceView.setText("");
		}
		
		if (items.get(position).getDate() != null)
		{
			holder.dateView.setText(items.get(position).getDate());
		}
		else
		{
			holder.dateView.setText("");
		}
		
		if (items.get(position).getRemark() != null)
		{
			holder.remarkView.setText(items.get(position).getRemark());
		}
		else
		{
			holder.remarkView.setText("");
		}
		
		return convertView;
	}

}
