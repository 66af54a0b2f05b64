/*
 * Binds orders to list rows and drives the refund flow started from a row. getView fills the
 * texts, picks which actions and stars to show from the review state, and attaches a refund
 * listener and a comment listener to each row. A refund tap runs through RefundClickListener,
 * showConfirm, ConfirmClickListener and requestRefund to a RefundOrderTask, whose RefundCallback
 * shows and hides the loading dialog held here. The confirm and loading dialogs are kept in fields
 * and reused across rows.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.OrderListItem;
import com.jalmetor.brushcustomer.task.RefundOrderTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.DialogHelper;
import com.jalmetor.brushcustomer.view.LoadingDialog;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter
{
    /**
     * Package-visible along with orders and confirmDialog so the listener and callback classes in
     * this package can reach them.
     */
    Context context;
    private LayoutInflater inflater;
    ArrayList<OrderListItem> orders;
    
    public OrderListAdapter(Context context, ArrayList<OrderListItem> orders) 
    {  
        this.context = context;  
        this.inflater = LayoutInflater.from(this.context);  
        this.orders = orders;
    }
    
	public int getCount() 
	{
		return orders.size();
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
	 * Reassigned on every call; it refers only to the holder of the row being bound.
	 */
	OrderHolder holder;
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_item_order, null);
			
			holder = new OrderHolder();
			holder.orderNoView = (TextView) convertView.findViewById(R.id.sn);
			holder.statusView = (TextView) convertView.findViewById(R.id.price);
	        holder.shopView = (TextView) convertView.findViewById(R.id.shop);
	        holder.actionView1 = (TextView) convertView.findViewById(R.id.action1);
	        holder.actionView2 = (TextView) convertView.findViewById(R.id.action2);
	        holder.actionView3 = (TextView) convertView.findViewById(R.id.action3);
			holder.starLayout = (LinearLayout) convertView.findViewById(R.id.star);
			holder.star1View = (ImageView) convertView.findViewById(R.id.star1);
			holder.star2View = (ImageView) convertView.findViewById(R.id.star2);
			holder.star3View = (ImageView) convertView.findViewById(R.id.star3);
			holder.star4View = (ImageView) convertView.findViewById(R.id.star4);
			holder.star5View = (ImageView) convertView.findViewById(R.id.star5);
        
			convertView.setTag(holder);
		}
		else
		{
			holder = (OrderHolder) convertView.getTag();
		}
		
		if (orders.get(position) != null)
		{
			if (orders.get(position).getOrderNo() != null)
			{
				holder.orderNoView.setText(orders.get(position).getOrderNo());
			}
			
			if (orders.get(position).getPrice() != null)
			{
				holder.statusView.setText(orders.get(position).getPrice());
			}
			
			if (orders.get(position).getShopName() != null)
			{
				holder.shopView.setText(orders.get(position).getShopName());
			}
			
			// Review state codes pick the row's controls: 0 hides every action and the stars, 1
			// shows either the star layout or the second action, and 200 and 201 show only the
			// third action.
			String state = orders.get(position).getReviewState();
			if (state != null)
			{
				if (state.equals("0")) 
				{
					holder.actionView1.setVisibility(View.GONE);
			        holder.actionView2.setVisibility(View.GONE);
			        holder.actionView3.setVisibility(View.GONE);
			        holder.starLayout.setVisibility(View.GONE);
				}
				else if (state.equals("1")) 
				{
					holder.actionView1.setVisibility(View.GONE);
			        holder.actionView3.setVisibility(View.GONE);
			        
			        // An order in state 1 with a non-empty star count shows its rating; without
			        // one it shows the second action, whose listener opens the comment screen.
			        if (orders.get(position).getStarCount() != null
			        	&& orders.get(position).getStarCount().length() > 0) 
			        {
			        	holder.actionView2.setVisibility(View.GONE);
			        	holder.starLayout.setVisibility(View.VISIBLE);
			        }
			        else 
			        {
			        	holder.actionView2.setVisibility(View.VISIBLE);
			        	holder.starLayout.setVisibility(View.GONE);
			        }
				}
				else if (state.equals("200")) 
				{
					holder.actionView1.setVisibility(View.GONE);
			        holder.actionView2.setVisibility(View.GONE);
			        holder.actionView3.setVisibility(View.VISIBLE);
			        holder.starLayout.setVisibility(View.GONE);
			        
			        holder.actionView3.setText("");
				}
				else if (state.equals("201")) 
				{
					holder.actionView1.setVisibility(View.GONE);
			        holder.actionView2.setVisibility(View.GONE);
			        holder.actionView3.setVisibility(View.VISIBLE);
			        holder.starLayout.setVisibility(View.GONE);
			        
			        holder.actionView3.setText("");
				}
			}
			
			// Stars are filled only for state 1 with a non-null star count; every other row gets
			// all five images reset.
			if (state != null 
					&& state.equals("1") 
					&& orders.get(position).getStarCount() != null)
			{
				// Clear stars left over from a recycled row
				holder.star1View.setImageResource(R.drawable.status_normal);
				holder.star2View.setImageResource(R.drawable.status_normal);
				holder.star3View.setImageResource(R.drawable.status_normal);
				holder.star4View.setImageResource(R.drawable.status_normal);
				holder.star5View.setImageResource(R.drawable.status_normal);
				
				// This uses the same ten-step scale as the comment list: each image takes the left
				// picture at an odd count and the right one at the next even count, so 4 gives
				// star1 and star2 the right picture. An empty or non-numeric count throws inside
				// the try and leaves all five reset.
				try
				{
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 1) 
					{
						holder.star1View.setImageResource(R.drawable.status_star_left);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 2) 
					{
						holder.star1View.setImageResource(R.drawable.status_star_right);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 3) 
					{
						holder.star2View.setImageResource(R.drawable.status_star_left);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 4) 
					{
						holder.star2View.setImageResource(R.drawable.status_star_right);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 5) 
					{
						holder.star3View.setImageResource(R.drawable.status_star_left);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 6) 
					{
						holder.star3View.setImageResource(R.drawable.status_star_right);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 7) 
					{
						holder.star4View.setImageResource(R.drawable.status_star_left);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 8) 
					{
						holder.star4View.setImageResource(R.drawable.status_star_right);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 9) 
					{
						holder.star5View.setImageResource(R.drawable.status_star_left);
					}
					if (Integer.valueOf(orders.get(position).getStarCount()) >= 10) 
					{
						holder.star5View.setImageResource(R.drawable.status_star_right);
					}
				}
				catch (Exception e)
				{
				}
			}
			else 
			{
				holder.star1View.setImageResource(R.drawable.status_normal);
				holder.star2View.setImageResource(R.drawable.status_normal);
				holder.star3View.setImageResource(R.drawable.status_normal);
				holder.star4View.setImageResource(R.drawable.status_normal);
				holder.star5View.setImageResource(R.drawable.status_normal);
			}
		}
		
		// New listeners are attached on every bind, so a recycled row always acts on the position
		// it currently shows.
		holder.actionView1.setOnClickListener(new RefundClickListener(this, position));
		holder.actionView2.setOnClickListener(new CommentClickListener(this, position));
		
		return convertView;
	}
	
	/**
	 * Non-null while a loading dialog exists; hideLoading dismisses it and sets the field back to
	 * null.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Created on the first showConfirm call and reused afterwards.
	 */
	DialogHelper confirmDialog;
	
	void hideLoading()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * Runs the refund task with the stored user id and the given order id; results arrive through
	 * RefundCallback, which reports back to this adapter.
	 */
	void requestRefund(String orderId)
	{
		String uid = AppPreferences.getUid(context);
		
		RefundOrderTask task = new RefundOrderTask(new RefundCallback(this));
		task.execute(uid, orderId);
	}
	
	/**
	 * Only the fifth argument, the order id, is kept for the confirm listener. The dialog's left
	 * text is wired to confirm and its right text to cancel, and both listeners are replaced on
	 * every call, so the latest order id is the one refunded.
	 */
	void showConfirm(String text1, String text2, String left, String right, String text)
	{
		if (confirmDialog == null)
		{
			confirmDialog = new DialogHelper(context);
		}
		
		confirmDialog.showConfirmDialog(text1, text2, right, left);
		confirmDialog.leftText.setOnClickListener(new ConfirmClickListener(this, text));
		confirmDialog.rightText.setOnClickListener(new CancelClickListener(this));
	}
	
	/**
	 * The message is set only when a new dialog is created; a call while one still exists shows it
	 * again with its earlier text.
	 */
	void showLoading(String loadingText)
	{
		if (loadingDialog == null)
		{
			loadingDialog = LoadingDialog.createDialog(context);
			loadingDialog.setMessage(loadingText + "...");
		}
		
		loadingDialog.show();
	}
}
