/*
 * Caches the views of one order row: order number, price, shop, three action texts, the star
 * layout and its five star images, all looked up once at inflation.
 */
package com.jalmetor.brushcustomer.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderHolder
{
	public TextView orderNoView;
	
	public TextView statusView;
	
	public TextView shopView;
	
	public TextView actionView1;
	
	public TextView actionView2;
	
	public TextView actionView3;
	
	public LinearLayout starLayout;
	
	public ImageView star1View;
	
	public ImageView star2View;
	
	public ImageView star3View;
	
	public ImageView star4View;
	
	public ImageView star5View;
}
