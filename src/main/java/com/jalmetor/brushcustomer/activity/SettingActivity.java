/*
 * Shows the settings screen. The back button gets its own SettingBackListener, while the
 * change-password and logout rows share this activity's onClick, which opens ChangePassActivity
 * for the password row and sends every other id to the default branch.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.view.HeadBar;

public class SettingActivity extends NetBaseActivity implements View.OnClickListener {
	
	private Context context;
	private HeadBar headBar;
	private View changePasswordView;
	private View logoutView;
	
	private void initViews() {
		headBar = (HeadBar) findViewById(R.id.setting_headbar);
		ImageView backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(new SettingBackListener(this));
		
		changePasswordView = findViewById(R.id.changePasswordLayout);
		changePasswordView.setOnClickListener(this);
		
		logoutView = findViewById(R.id.logoutLayout);
		logoutView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changePasswordLayout:
			Intent intent = new Intent();
			intent.setClass(context, ChangePassActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// context is assigned before initViews so the click handler can build intents from it.
		context = this;
		
		initViews();
	}
}
