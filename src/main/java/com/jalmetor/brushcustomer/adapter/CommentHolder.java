/*
 * Caches the views of one comment row: the user name, five star images, the time and the content
 * text.
 */
package com.jalmetor.brushcustomer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentHolder
{
	public TextView userNameView;
	
	public ImageView star1View;
	
	public ImageView star2View;
	
	public ImageView star3View;
	
	public ImageView star4View;
	
	public ImageView star5View;
	
	public TextView timeView;
	
	public TextView contentView;
}
