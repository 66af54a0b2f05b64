/*
 * Caches the name, group letter, divider, check mark and touch area views of one city row.
 */
package com.jalmetor.brushcustomer.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SectionHolder
{
	TextView nameView;
	
	TextView letterView;
	
	TextView dividerView;
	
	ImageView checkView;
	
	RelativeLayout itemLayout;
}
