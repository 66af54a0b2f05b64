/*
 * Adapts MessageActivity's messages to a ListView, one message_list_item row per message showing
 * its title and content, and recycles rows through a MessageViewHolder kept in each row's tag.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.SystemMessage;

import java.util.ArrayList;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter {
	
	final MessageActivity activity;
	
	private Context context;
	/**
	 * This is the list passed to the constructor, held by reference, so changes to it appear once
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<SystemMessage> items;
	private LayoutInflater inflater;
	MessageViewHolder holder;

	public MessageListAdapter(MessageActivity activity, Context context, ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		
		// A null or empty list counts as zero rows.
		return (items != null && !items.isEmpty()) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A row is inflated only when there is none to recycle; its two text views are looked up
		// once and stored in the tag, so recycled rows skip findViewById.
		if(convertView == null) {
			
			convertView = inflater.inflate(R.layout.message_list_item, null);
			holder = new MessageViewHolder(this);
			holder.primaryText = (TextView)convertView.findViewById(R.id.primaryText);
			holder.secondaryText = (TextView)convertView.findViewById(R.id.secondaryText);
			convertView.setTag(holder);
		}
		else {
			
			holder = (MessageViewHolder)convertView.getTag();
		}
		
		holder.primaryText.setText(items.get(position).getTitle());
		holder.secondaryText.setText(items.get(position).getContent());
		
		return convertView;
	}
}
