/*
 * Search results screen holding a list fragment and a map fragment in a non-swipeable pager,
 * switched only by the switch button. onCreate reads the search type and text from the intent and
 * loads saved coordinates into the static latitude and longitude fields. It starts a location
 * client only when either coordinate is missing, and onDestroy stops that client. The static
 * fragments list is rebuilt on each creation.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.FragmentListAdapter;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.MainViewPage;

import java.util.ArrayList;

/**
 * Store search page
 */
public class StoreSearchActivity extends NetBaseActivity implements
		View.OnClickListener {

	Context context;
	private LocationClient locationClient;
	
	private ImageView backButton;
	ImageView switchButton;
	MainViewPage viewPager;
	
	/**
	 * Overwritten in onCreate by the intent extra, which is null when the extra is absent.
	 */
	private String type = "";
	private String searchStr;
	int locationType = 0;
	
	/**
	 * 定位模式
	 */
	private LocationMode locationMode = LocationMode.Battery_Saving;
	public static String latitude;
	public static String longitude;
	/**
	 * 坐标系类型
	 */
	private String coordType = "gcj02";
	
	/**
	 * Index 0 is the list and index 1 the map; viewMode uses the same numbering.
	 */
	public static ArrayList<Fragment> fragments;
	/** index of the page selected with the switch button */
	int viewMode = 0;
	
	public StoreSearchLocationListener locationListener;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		switchButton = (ImageView) findViewById(R.id.switchButton);
		switchButton.setOnClickListener(this);
		
		viewPager = (MainViewPage) findViewById(R.id.frag_main_pager);
		viewPager.setNoScroll(true);
		
		fragments = new ArrayList<Fragment>();
		fragments.add(new StoreListFragment(context, searchStr));
		fragments.add(new StoreMapFragment(context, type));
		viewPager.setAdapter(new FragmentListAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new StoreSearchPageListener(this));
	}

	private void startLocation() {
		locationClient = new LocationClient(context);
		locationListener = new StoreSearchLocationListener(this);

		locationClient.start();
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		// The scan span is in milliseconds, so 500000 asks for a location every 500 seconds.
		option.setScanSpan(500000);
		option.setIsNeedAddress(true);

		locationClient.setLocOption(option);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.switchButton:
			// From mode 0 this shows page 1 (the map) with the pressed icon; from mode 1 it
			// returns to page 0. Any other viewMode value leaves everything unchanged.
			if (viewMode == 1) {
				switchButton.setImageResource(R.drawable.switch_button_normal);
				viewPager.setCurrentItem(0);
				viewMode = 0;
			} else if (viewMode == 0) {
				switchButton.setImageResource(R.drawable.switch_button_pressed);
				viewPager.setCurrentItem(1);
				viewMode = 1;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// the fragments are built below each time, so none is restored from the saved state
		super.onCreate(null);
		setContentView(R.layout.activity_store_search);
		context = this;
		
		if (getIntent() != null) {
			type = getIntent().getStringExtra("type");
		}
		if (getIntent() != null) {
			searchStr = getIntent().getStringExtra("searchStr");
		}
		
		latitude = AppPreferences.getLng(context);
		longitude = AppPreferences.getLat(context);
		// Location runs when either string is null or empty. For example, a saved latitude with an
		// empty longitude still triggers it.
		if (latitude == null || latitude.length() == 0 || longitude == null || longitude.length() == 0) {
			startLocation();
		}

		initViews();
	}

	@Override
	protected void onDestroy() {
		// Only startLocation creates locationClient, so it stays null when stored coordinates were
		// found.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}
}
