/*
 * Shows a two-page store screen, with a StoreMapFragment on one page and a StoreListFragment on
 * the other, and a switch button that moves between them. On creation it plays sound 2 and reads
 * AppPreferences.getLng and getLat into the static userId and token. It starts a LocationClient
 * with a StoreLocationListener only when either of those values is missing. onDestroy stops that
 * client if it was created.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.media.AudioManager;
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

public class HomeStoreActivity extends NetBaseActivity implements
		android.view.View.OnClickListener {
	Context context;
	private static MyApplication app;
	/** 列表 */
	public static ArrayList<Fragment> fragments;
	private ImageView backButton;
	MainViewPage viewPager;
	ImageView switchButton;
	private LocationClient locationClient;
	/** 定位监听 */
	public StoreLocationListener locationListener;
	/** 定位模式，默认是节电模式 LocationMode.Battery_Saving */
	private LocationMode locationMode = LocationMode.Battery_Saving;
	/** 坐标格式 */
	private String coordType = "gcj02";
	/**
	 * Static, so each new HomeStoreActivity overwrites both values for every other user of them;
	 * userId holds the result of getLng and token that of getLat.
	 */
	public static String userId, token;
	private String type = "";
	int locationType = 0;
	/**
	 * 0 while the pager shows index 0 and 1 while it shows index 1; onClick changes it together
	 * with the pager page and the button icon.
	 */
	int switchState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// the fragments are built below each time, so none is restored from the saved state
		super.onCreate(null);
		setContentView(R.layout.home_store);

		context = this;
		// Plays entry 2 of the application's sound map; a loop value of 0 means SoundPool plays it
		// once without repeating.
		playSound(context, 2, 0);
		if (getIntent() != null) {
			type = getIntent().getStringExtra("type");
		}
		userId = AppPreferences.getLng(context);
		token = AppPreferences.getLat(context);
		// Location is requested only when either saved value is null or empty; otherwise
		// locationClient stays null, and onDestroy's null check skips stopping it.
		if (userId == null || userId.length() == 0 || token == null
				|| token.length() == 0) {
			initLocation();
		}
		initViews();

	}

	/***
	 * 播放声音
	 * 
	 * @param context
	 * @param soundID
	 * @param loop
	 */
	static void playSound(Context context, int soundID, int loop) {
		AudioManager mgr = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Playback follows the music stream's current level, e.g. level 6 of a maximum 15 gives
		// 0.4 for both the left and right channels, played at priority 1 and normal rate 1.0.
		float volume = streamVolumeCurrent / streamVolumeMax;
		app = MyApplication.getInstance();
		MyApplication.getSoundPool().play(
				MyApplication.getSoundMap().get(soundID), volume,
				volume, 1, loop, 1.0f);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.button_left);
		backButton.setOnClickListener(this);
		switchButton = (ImageView) findViewById(R.id.button_store_switch);
		switchButton.setOnClickListener(this);
		viewPager = (MainViewPage) findViewById(R.id.pager_home_store);
		viewPager.setNoScroll(true);
		// The static list is replaced on every call, with the map fragment at index 0 and the list
		// fragment at index 1; these are the indices onClick passes to setCurrentItem.
		fragments = new ArrayList<Fragment>();
		fragments.add(new StoreMapFragment(context, ""));
		fragments.add(new StoreListFragment(context, ""));
		viewPager.setAdapter(new FragmentListAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new StorePageChangeListener(this));
	}

	private void initLocation() {
		locationClient = new LocationClient(context);
		locationListener = new StoreLocationListener(this);
		// 注册监听函数
		locationClient.start();
		// The listener is registered right after start(), and the options are applied after both
		// calls through setLocOption.
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);// 设置定位模式

		// 设置返回经纬度坐标类型
		option.setCoorType(coordType);

		// 500 * 1000 ms is 500 seconds between location requests.
		option.setScanSpan(500 * 1000);// 设置发起定位请求的间隔，单位ms

		option.setIsNeedAddress(true);// 设置需要地址信息

		locationClient.setLocOption(option);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
			finish();
			break;
		case R.id.button_store_switch:
			// Each press moves to the other page and swaps the icon: going to index 1 sets
			// ic_liebiao, and going back to index 0 sets ic_fenbu.
			if (switchState == 1) {
				switchButton.setImageResource(R.drawable.ic_fenbu);
				viewPager.setCurrentItem(0);
				switchState = 0;
			} else if (switchState == 0) {
				switchButton.setImageResource(R.drawable.ic_liebiao);
				viewPager.setCurrentItem(1);
				switchState = 1;
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}
}
