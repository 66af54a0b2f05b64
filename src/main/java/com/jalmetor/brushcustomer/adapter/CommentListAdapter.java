/*
 * Binds store comments to rows inflated from the star layout, showing the user name, creation
 * time, content and a star rating. It inflates a row only when no recycled view is passed, keeps
 * the row's views in a CommentHolder set as the tag, and rebinds every field on each getView call.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.StoreComment;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter
{
    private Context context;  
    private LayoutInflater inflater;
    private ArrayList<StoreComment> items;
    
    public CommentListAdapter(Context context, ArrayList<StoreComment> items) 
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
	
	CommentHolder holder;
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_item_star, null);
			
			holder = new CommentHolder();
			holder.userNameView = (TextView) convertView.findViewById(R.id.item_title);
			
			holder.star1View = (ImageView) convertView.findViewById(R.id.star1);
			holder.star2View = (ImageView) convertView.findViewById(R.id.star2);
			holder.star3View = (ImageView) convertView.findViewById(R.id.star3);
			holder.star4View = (ImageView) convertView.findViewById(R.id.star4);
			holder.star5View = (ImageView) convertView.findViewById(R.id.star5);
			
	        // The time and content go into the layout's price and state views, so renaming those
	        // ids in the layout breaks this binding.
	        holder.timeView = (TextView) convertView.findViewById(R.id.price);
	        holder.contentView = (TextView) convertView.findViewById(R.id.state);
        
			convertView.setTag(holder);
		}
		else
		{
			holder = (CommentHolder) convertView.getTag();
		}
		
		// Null fields become empty text so a recycled row shows nothing of the previous comment.
		if (items.get(position).getUserName() != null)
		{
			holder.userNameView.setText(items.get(position).getUserName());
		}
		else
		{
			holder.userNameView.setText("");
		}
		
		if (items.get(position).getCreateTime() != null)
		{
			holder.timeView.setText(items.get(position).getCreateTime());
		}
		else
		{
			holder.timeView.setText("");
		}
		
		if (items.get(position).getContent() != null)
		{
			holder.contentView.setText(items.get(position).getContent());
		}
		else
		{
			holder.contentView.setText("");
		}
		
		// The five images are reset first so a recycled row drops its old rating before the new
		// one is drawn.
		if (items.get(position).getStars() != null)
		{
			holder.star1View.setImageResource(R.drawable.status_normal);
			holder.star2View.setImageResource(R.drawable.status_normal);
			holder.star3View.setImageResource(R.drawable.status_normal);
			holder.star4View.setImageResource(R.drawable.status_normal);
			holder.star5View.setImageResource(R.drawable.status_normal);
			
			// The stars value is a number out of ten with two steps per image: an odd count gives
			// the next image the left picture, and the following even count replaces it with the
			// right picture. For 7, star1 to star3 end on the right picture, star4 on the left one
			// and star5 stays normal. A value that is not an integer throws, is caught, and leaves
			// all five normal; zero or a negative value leaves them normal too.
			try
			{
				if (Integer.valueOf(items.get(position).getStars()) >= 1) 
				{
					holder.star1View.setImageResource(R.drawable.status_star_left);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 2) 
				{
					holder.star1View.setImageResource(R.drawable.status_star_right);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 3) 
				{
					holder.star2View.setImageResource(R.drawable.status_star_left);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 4) 
				{
					holder.star2View.setImageResource(R.drawable.status_star_right);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 5) 
				{
					holder.star3View.setImageResource(R.drawable.status_star_left);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 6) 
				{
					holder.star3View.setImageResource(R.drawable.status_star_right);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 7) 
				{
					holder.star4View.setImageResource(R.drawable.status_star_left);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 8) 
				{
					holder.star4View.setImageResource(R.drawable.status_star_right);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 9) 
				{
					holder.star5View.setImageResource(R.drawable.status_star_left);
				}
				if (Integer.valueOf(items.get(position).getStars()) >= 10) 
				{
					holder.star5View.setImageResource(R.drawable.status_star_right);
				}
			}
			catch (Exception e)
			{
			}
		}
		
		return convertView;
	}

}
