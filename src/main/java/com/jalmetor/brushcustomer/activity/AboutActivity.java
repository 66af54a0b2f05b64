/*
 * Shows the about screen: inflates its layout, gives the header's back image a click listener
 * built around this activity, and writes a fixed label into the title text view.
 */
package com.jalmetor.brushcustomer.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.view.HeadBar;

public class AboutActivity extends NetBaseActivity  {
	
	private HeadBar headBar;
	private ImageView backButton;
	private TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// initViews must run after setContentView, because findViewById only finds views in the
		// layout that has already been inflated.
		initViews();
	}
	
    private void initViews(){
    	headBar = (HeadBar)findViewById(R.id.about_head_layout);
    	backButton = (ImageView)findViewById(R.id.back_btn);
    	backButton.setOnClickListener(new AboutCloseListener(this));
    	title = (TextView)findViewById(R.id.about_title_tv);
    	// The title text is hard-coded here, so changing it means editing this line.
    	title.setText("@示例企业");
    }

}
