/*
 * Binds recharge items to two-text rows inflated from the text layout, with the title and value
 * taken from each item. A row is inflated only when no recycled view is given; its views are
 * cached in a RechargeItemHolder set as the tag, and both texts are rewritten on every getView
 * call.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.RechargeItem;

import java.util.ArrayList;

public class RechargeItemAdapter extends BaseAdapter
{
    private Context context;  
    private LayoutInflater inflater;
    private ArrayList<RechargeItem> items; 
    
    public RechargeItemAdapter(Context context, ArrayList<RechargeItem> items) 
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
	
	RechargeItemHolder holder;
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_item_text, null);
			
			holder = new RechargeItemHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.valueView = (TextView) convertView.findViewById(R.id.value);
        
			convertView.setTag(holder);
		}
		else
		{
			holder = (RechargeItemHolder) convertView.getTag();
		}
		
		// Null fields become empty text so a reused row never shows the previous item's values.
		if (items.get(position).getSsb() != null)
		{
			holder.titleView.setText(items.get(position).getSsb() + "");
		}
		else
		{
			holder.titleView.setText("");
		}
		
		if (items.get(position).getPrice() != null)
		{
			// Concatenating with a string turns the price into a String before it reaches setText.
			holder.valueView.setText(items.get(position).getPrice() + "");
		}
		else
		{
			holder.valueView.setText("");
		}
		
		return convertView;
	}

}
