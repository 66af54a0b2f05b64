/*
 * Hosts the home screen. It inflates the layout, sizes its cards from the screen width and plays
 * staggered entrance animations. Clicks and a leftward fling open the search, city picker and
 * store list, and login-gated service tiles open their own screens. onCreateView starts a
 * LocationClient, then fires background requests whose callbacks write back into package-visible
 * fields: AdListTask feeds BannerLoadCallback, which calls showBanners, and WeatherTask feeds
 * ServiceInfoCallback, which calls showServiceInfo. lookupCity runs CityListTask through
 * CityLookupCallback, which sets the city fields; onDestroyView stops the scroll timer and the
 * location client.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.BannerItem;
import com.jalmetor.brushcustomer.model.WashIndex;
import com.jalmetor.brushcustomer.task.CityListTask;
import com.jalmetor.brushcustomer.task.AdListTask;
import com.jalmetor.brushcustomer.task.WeatherTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.Logger;
import com.jalmetor.brushcustomer.view.ImageSizeAware;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is its own click, touch and gesture listener; among the gesture callbacks only
 * onFling acts, and the others return false or do nothing.
 */
@SuppressLint({ "ValidFragment", "HandlerLeak" })
public class HomeFragment  extends ImageLoadingFragment implements GestureDetector.OnGestureListener ,View.OnClickListener  ,View.OnTouchListener
{
	// The field is static so the callback classes can read it as HomeFragment.appContext. Each
	// construction overwrites it, and bindViews casts it to Activity to read the display metrics,
	// so it must be an Activity.
	static Context appContext;

	private DisplayMetrics displayMetrics;

	private EditText searchEdit;
	private ImageView searchIcon;

	private RelativeLayout cityLayout;
	// Package-visible so CityLookupCallback can write the located city name into it.
	TextView cityText;

	private RelativeLayout storeLayout,beautyLayout,tireLayout,rescueLayout,repairLayout;
	private LinearLayout storeCardLayout;
	private TextView titleText,subtitleText;
	private ImageView coverImage,ratingStar1,ratingStar2,ratingStar3,ratingStar4,ratingStar5;
	private TextView washIndexText;

	private RelativeLayout bannerPanel;
	private LinearLayout bannerContainer;
	// The banner fields are filled by showBanners and reached through the fragment by the adapter
	// and listeners it creates.
	ViewPager bannerPager;
	ArrayList<BannerItem> bannerList;
	List<ImageView> bannerImages;
	List<View> bannerDots;
	private BannerItem currentBanner;

	private int screenWidth;

	private BannerPagerAdapter bannerAdapter;
	// PageSwitchHandler moves the pager to this index.
	int currentPage = 0;
	int locationType = 0;

	private ScheduledExecutorService slideScheduler;

	private LocationClient locationClient ;
	public CityLocationListener locationListener ;

	String longitude, latitude;

	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Battery_Saving;
	private String coordType = "gcj02";

	boolean cityLoaded, cityMatched;
	// "0" means no resolved city; CityLookupCallback resets to it whenever it finds no usable id.
	String cityId = "0";
	String defaultCity,localCity;
	String localCityId = "";//定位城市的cityId
	// While true, BannerClickListener ignores taps; onResume clears it.
	boolean clickBlocked = false;
	// ServiceInfoCallback uses this to stay silent on the first failed service-info response.
	boolean firstLoad;

	private AnimationSet bannerAnimation;
	private AnimationSet cardAnimation;
	private AnimationSet serviceAnimation;

	// Initial state: cityLoaded stays true until lookupCity starts, cityMatched is false so the
	// city picker is sent "-1", and firstLoad is true so the first service-info failure shows no
	// message.
	public HomeFragment(final Context context, final int textResourceId) {
		this.appContext = context;
		this.defaultCity = "城市市";
		this.localCity = "大连";
		this.localCityId = "";

		this.cityLoaded = true;
		this.cityMatched = false;
		this.locationMode = LocationClientOption.LocationMode.Battery_Saving;
		this.coordType = "gcj02";

		this.clickBlocked = false;
		this.firstLoad = true;
	}

	// Must run before initBannerCard and showSavedCity. It computes screenWidth, which every card
	// height derives from, and looks up cityText.
	private void bindViews(final View view) {

		this.displayMetrics = new DisplayMetrics();
		((Activity) this.appContext).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		this.screenWidth = this.displayMetrics.widthPixels;

		this.searchEdit = (EditText) view.findViewById(R.id.main_home_search_text);
		this.searchEdit.setOnClickListener(this);

		this.searchIcon = (ImageView) view.findViewById(R.id.main_home_top_search);
		this.searchIcon.setOnClickListener(this);

		this.cityLayout = (RelativeLayout) view.findViewById(R.id.select_city_btn);
		this.cityLayout.setOnClickListener(this);

		this.cityText = (TextView) view.findViewById(R.id.main_home_city_name);

		this.storeLayout = (RelativeLayout) view.findViewById(R.id.main_home_city_store);
		this.storeLayout.setOnClickListener(this);

		// Touches on the store card also go to the gesture detector, so a leftward fling opens the
		// store list just as a click does.
		this.storeLayout.setOnTouchListener(this);//fling

		//动画效果
		this.cardAnimation = new AnimationSet(true);
		final Animation translateCard =  AnimationUtils.loadAnimation(this.appContext, R.anim.translate);
		final Animation alphaCard = AnimationUtils.loadAnimation(this.appContext,R.anim.store_alphaset);
		alphaCard.setStartOffset(150);
		this.cardAnimation.addAnimation(translateCard);
		this.cardAnimation.addAnimation(alphaCard);
		this.cardAnimation.setStartOffset(50);
		this.storeLayout.startAnimation(this.cardAnimation);

		this.beautyLayout = (RelativeLayout) view.findViewById(R.id.main_home_beauty);
		this.beautyLayout.setOnClickListener(this);

		this.tireLayout = (RelativeLayout) view.findViewById(R.id.main_home_tire);
		this.tireLayout.setOnClickListener(this);

		this.rescueLayout = (RelativeLayout) view.findViewById(R.id.main_home_rescue);
		this.rescueLayout.setOnClickListener(this);

		this.repairLayout = (RelativeLayout) view.findViewById(R.id.main_home_repair);
		this.repairLayout.setOnClickListener(this);

		this.storeCardLayout = (LinearLayout) view.findViewById(R.id.main_home_store_layout);

		// Heights scale with the screen width so the cards keep their proportions. At 1080 px
		// wide, the store card is (int)(1080*0.43986)=475 px tall and the inner card layout
		// (int)(1080*0.3822)=412 px.
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(int) (screenWidth * 0.43986));
		this.storeLayout.setLayoutParams(params);
		params =new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(int) (screenWidth * 0.3822));
		this.storeCardLayout.setLayoutParams(params);

		//动画效果
		this.serviceAnimation = new AnimationSet(true);
		final Animation translateService =  AnimationUtils.loadAnimation(this.appContext, R.anim.translate);
		final Animation alphaService = AnimationUtils.loadAnimation(this.appContext,R.anim.store_alphaset);
		alphaService.setStartOffset(200);
		this.serviceAnimation.addAnimation(translateService);
		this.serviceAnimation.addAnimation(alphaService);
		this.serviceAnimation.setStartOffset(100);
		this.storeCardLayout.startAnimation(this.serviceAnimation);


		this.titleText = (TextView) view.findViewById(R.id.main_home_title);
		this.subtitleText = (TextView) view.findViewById(R.id.main_home_subtitle);
		this.coverImage = (ImageView) view.findViewById(R.id.main_home_cover_image);
		this.ratingStar1 = (ImageView) view.findViewById(R.id.main_home_star1);
		this.ratingStar2 = (ImageView) view.findViewById(R.id.main_home_star2);
		this.ratingStar3 = (ImageView) view.findViewById(R.id.main_home_star3);
		this.ratingStar4 = (ImageView) view.findViewById(R.id.main_home_star4);
		this.ratingStar5 = (ImageView) view.findViewById(R.id.main_home_star5);

		this.washIndexText = (TextView) view.findViewById(R.id.main_home_wash_index);

	}

	// Each field is applied only when it is non-null, so a partial result leaves the previous
	// text, image or stars in place; a null item changes nothing.
	void showServiceInfo(final WashIndex item) {

		if (item != null) {
			if (item.getTitle() != null) {
				this.titleText.setText(item.getTitle());
			}
			if (item.getSubtitle() != null) {
				this.subtitleText.setText(item.getSubtitle());
			}
			if (item.getImageUrl() != null) {
				// The target is sized from the view's measured width and height, whatever the last
				// layout pass produced.
				super.displayImage(new ImageSizeAware(this.coverImage,this.coverImage.getMeasuredWidth(),this.coverImage.getMeasuredHeight()),item.getImageUrl());
			}
			if (item.getWashIndex() != null) {
				this.washIndexText.setText("洗车指数/" + item.getWashIndex());
			}
			if (item.getStarLevel() != null) {
				// All five stars are reset to grey before parsing. A level of "3" lights stars one
				// to three and leaves four and five grey, "0" leaves all grey, and "7" lights all
				// five. A non-numeric level throws NumberFormatException, which is caught, so
				// every star stays grey.
				try {
					for (ImageView star : new ImageView[] { ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5 }) {
						star.setImageResource(R.drawable.star_big_gary);
					}
					if (Integer.valueOf(item.getStarLevel()) >= 1) {
						this.ratingStar1.setImageResource(R.drawable.icon_star_active);
					}
					if (Integer.valueOf(item.getStarLevel()) >= 2) {
						this.ratingStar2.setImageResource(R.drawable.icon_star_active);
					}
					if (Integer.valueOf(item.getStarLevel()) >= 3) {
						this.ratingStar3.setImageResource(R.drawable.icon_star_active);
					}
					if (Integer.valueOf(item.getStarLevel()) >= 4) {
						this.ratingStar4.setImageResource(R.drawable.icon_star_active);
					}
					if (Integer.valueOf(item.getStarLevel()) >= 5) {
						this.ratingStar5.setImageResource(R.drawable.icon_star_active);
					}
				} catch (final Exception e) {
				}

			}

		}
	}

	// Marks the city as loading and requests the city list. CityLookupCallback then matches
	// cityName against it and sets cityId, localCityId, cityMatched and defaultCity.
	void lookupCity(final String cityName) {
		this.cityLoaded = false;

		new CityListTask(new CityLookupCallback(this, cityName)).execute();


	}

	// Relies on screenWidth from bindViews: the banner panel is (int)(screenWidth*0.6693) tall,
	// for example 722 px at 1080 px wide.
	private void initBannerCard(final View view) {

		this.bannerContainer = (LinearLayout) view.findViewById(R.id.main_home_card_banners);
		this.bannerPanel = (RelativeLayout) view.findViewById(R.id.main_home_card_banner);

		// This set has no start offset of its own, so the banner panel animates first.
		this.bannerAnimation = new AnimationSet(true);
		final Animation translate = AnimationUtils.loadAnimation(this.appContext, R.anim.translate);
		final Animation alpha = AnimationUtils.loadAnimation(this.appContext,R.anim.store_alphaset);
		alpha.setStartOffset(100);
		this.bannerAnimation.addAnimation(translate);
		this.bannerAnimation.addAnimation(alpha);
		this.bannerPanel.startAnimation(this.bannerAnimation);


		//banner适配
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(int) (screenWidth * 0.6693));
		this.bannerPanel.setLayoutParams(params);

	}

	// Shows the saved city with a trailing 市 removed and adopts its saved id. With nothing saved,
	// it shows defaultCity the same way and leaves cityId unchanged; the constructor's default of
	// 城市市 is shown as 城市.
	private void showSavedCity() {
		if(AppPreferences.getSelectedCity(appContext) != null){
			String thisCity = AppPreferences.getSelectedCity(appContext);
			if((String.valueOf(thisCity.charAt(thisCity.length()-1))).equals("市")){

				thisCity  = thisCity.substring(0, thisCity.length()-1);
				this.cityText.setText(thisCity);
			}else{
				this.cityText.setText(thisCity);
			}

			this.cityId = AppPreferences.getSelectedCityId(appContext);
		}else{
			String thisCity = this.defaultCity;
			if((String.valueOf(thisCity.charAt(thisCity.length()-1))).equals("市")){
				thisCity  = thisCity.substring(0, thisCity.length()-1);
				this.cityText.setText(thisCity);
			}else{
				this.cityText.setText(thisCity);
			}

		}
	}

	// bannerList is replaced with an empty list at once, so it is non-null before the request
	// returns. BannerLoadCallback later swaps in the result and calls showBanners.
	private void loadBanners() {

		this.bannerList = new ArrayList<BannerItem>();

		new AdListTask(new BannerLoadCallback(this)).execute();

	}

	// Rebuilds the image views and pager from bannerList, then queues each image center-cropped at
	// screen width by (int)(width*0.5649), for example 1080×610. A single-thread scheduler runs
	// AutoScrollTask 1 s after start and every 4 s after that, until onDestroyView shuts it down.
	final void showBanners() {
		this.initBannerViews();

		for(int i=0; i< this.bannerImages.size(); ++i) {
			this.currentBanner = this.bannerList.get(i);

			this.bannerImages.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);

			super.displayImageFaded(new ImageSizeAware(this.bannerImages.get(i),this.screenWidth,(int) (this.screenWidth * 0.5649)),this.currentBanner.getImageUrl());

		}

		this.slideScheduler = Executors.newSingleThreadScheduledExecutor();
		this.slideScheduler.scheduleAtFixedRate(new AutoScrollTask(
				this), 1, 4, TimeUnit.SECONDS);

		this.bannerAdapter.notifyDataSetChanged();

	}

	// createBannerItems must run first, because it fills bannerImages and finds bannerPager, both
	// of which initBannerPager uses.
	private void initBannerViews() {
		this.createBannerItems();
		this.initBannerPager();
	}
	private void createBannerItems() {
		this.bannerImages = new ArrayList<ImageView>();
		for(int i=0; i< this.bannerList.size(); ++i) {
			final ImageView img = new ImageView(appContext);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.bannerImages.add(img);
		}


		// Ten indicator dots are collected in order, and only the first bannerList.size() of them
		// are made visible. The loop therefore relies on there being at most ten banners.
		this.bannerDots = new ArrayList<View>();
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item1));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item2));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item3));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item4));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item5));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item6));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item7));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item8));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item9));
		this.bannerDots.add(this.bannerContainer.findViewById(R.id.main_home_banner_bottom_item10));
		for(int i=0; i< this.bannerList.size(); ++i) {
			this.bannerDots.get(i).setVisibility(View.VISIBLE);
		}

		this.bannerPager = (ViewPager) this.bannerPanel.findViewById(R.id.main_home_banner_container);
	}
	private void initBannerPager() {
		// The adapter and the page-change listener both receive the fragment itself, and they
		// reach its banner fields through it.
		this.bannerAdapter = new BannerPagerAdapter(this);
		this.bannerAdapter.notifyDataSetChanged();

		this.bannerPager.setAdapter(this.bannerAdapter);
		this.bannerPager.setOnPageChangeListener(new PageIndicatorListener(this));
	}

	// Called after the client has started and the listener is registered. It asks for gcj02
	// coordinates in battery-saving mode, with address details in each result.
	private void configureLocation() {
		final LocationClientOption option = new LocationClientOption();
		option.setLocationMode(this.locationMode);//设置定位模式
		option.setCoorType(this.coordType);
		option.setScanSpan(500000);
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		this.locationClient.setLocOption(option);

	}

	void loadServiceInfo()
	{
		// WeatherTask receives the saved city name, not cityId. This runs on view creation, after
		// a city is picked, and after CityLookupCallback first adopts the located city.
		new WeatherTask(new ServiceInfoCallback(this)).execute(AppPreferences.getSelectedCity(appContext));
	}

	// Rebuilds and replays the same three staggered animations that bindViews and initBannerCard
	// start, so it needs those views bound first.
	public void startEntranceAnimations() {
		this.bannerAnimation = new AnimationSet(true);
		final Animation translate = AnimationUtils.loadAnimation(this.appContext, R.anim.translate);
		final Animation alpha = AnimationUtils.loadAnimation(this.appContext,R.anim.store_alphaset);
		alpha.setStartOffset(100);
		this.bannerAnimation.addAnimation(translate);
		this.bannerAnimation.addAnimation(alpha);
		this.bannerPanel.startAnimation(this.bannerAnimation);

		//动画效果
		this.cardAnimation = new AnimationSet(true);
		final Animation translateCard =  AnimationUtils.loadAnimation(this.appContext, R.anim.translate);
		final Animation alphaCard = AnimationUtils.loadAnimation(this.appContext,R.anim.store_alphaset);
		alphaCard.setStartOffset(150);
		this.cardAnimation.addAnimation(translateCard);
		this.cardAnimation.addAnimation(alphaCard);
		this.cardAnimation.setStartOffset(50);
		this.storeLayout.startAnimation(this.cardAnimation);

		this.serviceAnimation = new AnimationSet(true);
		final Animation translateService =  AnimationUtils.loadAnimation(this.appContext, R.anim.translate);
		final Animation alphaService = AnimationUtils.loadAnimation(this.appContext,R.anim.store_alphaset);
		alphaService.setStartOffset(200);
		this.serviceAnimation.addAnimation(translateService);
		this.serviceAnimation.addAnimation(alphaService);
		this.serviceAnimation.setStartOffset(100);
		this.storeCardLayout.startAnimation(this.serviceAnimation);

	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// The switch is on resultCode, not requestCode. A 4002 result with data shows the picked
		// city with any trailing 市 removed, takes its id and reloads service info. Other codes are
		// ignored without calling super.
		switch (resultCode) {
		case 4002:
			if (null != data) {

				String cityName = data.getStringExtra("select_cityName");
				if((String.valueOf(cityName.charAt(cityName.length()-1))).equals("市")){

					cityName = cityName.substring(0, cityName.length()-1);
					this.cityText.setText(cityName);
				}else{
					this.cityText.setText(cityName);
				}

				this.cityId = data.getStringExtra("select_cityId");
				loadServiceInfo();
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.main_home_search_text:
		case R.id.main_home_top_search:
			// The search text field and the search icon share this case, and both open the search
			// screen with whatever text was typed.
			final String searchinfo = this.searchEdit.getEditableText().toString();

			final Intent intent = new Intent();
			intent.setClass(appContext, StoreSearchActivity.class);
			intent.putExtra("searchStr",searchinfo);
			startActivity(intent);
			break;

			//点击城市
		case R.id.select_city_btn:
			final Intent cityIntent = new Intent();
			cityIntent.setClass(appContext, HomeCityActivity.class);
			cityIntent.putExtra("local", "1");
			cityIntent.putExtra("local_city", this.localCity);//本地(服务)城市
			// localCityId is passed only when the located city matched the list; otherwise the
			// picker gets "-1". The choice comes back through onActivityResult.
			if(this.cityMatched){
				cityIntent.putExtra("city_id", this.localCityId);
			}else{
				cityIntent.putExtra("city_id", "-1");
			}

			cityIntent.putExtra("Ishome", true);
			startActivityForResult(cityIntent, 4001);

			break;
		case R.id.main_home_city_store:

			final Intent serviceintent = new Intent();
			serviceintent.setClass(appContext, HomeStoreActivity.class);
			serviceintent.putExtra("type", "1");
			serviceintent.putExtra("lng", this.longitude);
			serviceintent.putExtra("lat", this.latitude);

			// CLEAR_TOP reuses a store-list activity already in the task, closing whatever sits
			// above it, instead of stacking a new one.
			serviceintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(serviceintent);

			break;
		// All four service tiles follow one pattern. Logged out, they open login with CurrentItem
		// 5; logged in, they open PostedNeedsActivity with a title and a Type code: beauty 2,
		// repair 3, tire 4, rescue 5.
		case R.id.main_home_beauty:
			if(!AppPreferences.getLoggedIn(appContext)){
				final Intent beautyintent = new Intent();
				beautyintent.putExtra("CurrentItem", 5);
				beautyintent.setClass(appContext, LoginActivity.class);
				startActivity(beautyintent);
			}else{
				final Intent beautyintent = new Intent();
				beautyintent.setClass(appContext, PostedNeedsActivity.class);
				beautyintent.putExtra("title","汽车美容");
				beautyintent.putExtra("Type",2);
				beautyintent.putExtra("Leixing", 1);
				startActivity(beautyintent);
			}
			break;
		case R.id.main_home_tire:
			if(!AppPreferences.getLoggedIn(appContext)){
				final Intent tireintent = new Intent();
				tireintent.putExtra("CurrentItem", 5);
				tireintent.setClass(appContext, LoginActivity.class);
				startActivity(tireintent);
			}else{
				final Intent tireintent = new Intent();
				tireintent.setClass(appContext, PostedNeedsActivity.class);
				tireintent.putExtra("title","汽车轮胎");
				tireintent.putExtra("Type",4);
				tireintent.putExtra("Leixing", 1);
				startActivity(tireintent);
			}
			break;
		case R.id.main_home_rescue:
			if(!AppPreferences.getLoggedIn(appContext)){
				final Intent rescueintent = new Intent();
				rescueintent.putExtra("CurrentItem", 5);
				rescueintent.setClass(appContext, LoginActivity.class);
				startActivity(rescueintent);
			}else{
				final Intent rescueintent = new Intent();
				rescueintent.setClass(appContext, PostedNeedsActivity.class);
				rescueintent.putExtra("title","汽车救援");
				rescueintent.putExtra("Type",5);
				rescueintent.putExtra("Leixing", 1);
				startActivity(rescueintent);
			}
			break;
		case R.id.main_home_repair:
			if(!AppPreferences.getLoggedIn(appContext)){
				final Intent repairintent = new Intent();
				repairintent.putExtra("CurrentItem", 5);
				repairintent.setClass(appContext, LoginActivity.class);
				startActivity(repairintent);
			}else{
				final Intent repairintent = new Intent();
				repairintent.setClass(appContext, PostedNeedsActivity.class);
				repairintent.putExtra("title","汽车维修");
				repairintent.putExtra("Type",3);
				repairintent.putExtra("Leixing", 1);
				startActivity(repairintent);
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_homepage, container,
				false);
		// Replaces the 120 px field default with 30 dp converted to pixels, so the fling distance
		// scales with screen density.
		this.flingThreshold = AppPreferences.dpToPx(appContext, 30.0F);
		//  Location
		this.locationClient = new LocationClient(appContext);
		this.locationListener = new CityLocationListener(this);
		this.locationClient.start();
		// 注册监听函数
		this.locationClient.registerLocationListener(this.locationListener);
		configureLocation();

		// Restores the persisted located-city id; CityLookupCallback may overwrite it later.
		this.localCityId = AppPreferences.getLocalCityId(appContext);

		// Order matters here: bindViews sets screenWidth and cityText before initBannerCard and
		// showSavedCity use them.
		bindViews(view);
		initBannerCard(view);

		loadBanners();
		showSavedCity();

		loadServiceInfo();

		return view;
	}
	@Override
	public boolean onDown(final MotionEvent arg0) {
		return false;
	}

	// The minimum leftward travel, in pixels, that counts as a fling.
	private int flingThreshold = 120;
	@Override
	public boolean onFling(final MotionEvent ev1, final MotionEvent ev2,
			final float vx, final float vy) {

		// Fires only for a leftward swipe that is longer than flingThreshold and longer
		// horizontally than vertically in either direction. For a move from x=400 to x=250 with y
		// going 300→340, dx=150 beats |dy|=40, so with a 90 px threshold the store list opens. The
		// method returns false whether or not it fires.
		if (ev1.getX() - ev2.getX() > flingThreshold
				&&ev1.getX() - ev2.getX() > ev1.getY() - ev2.getY()
				&&ev1.getX() - ev2.getX() > ev2.getY() - ev1.getY()) {
			Logger.logWarning("test ev.getx", ev1.getX() + "  ：  "+ ev2.getX() );
			Logger.logWarning("test ev.getY", ev1.getY() + "  ：  "+ ev2.getY() );

			final Intent serviceintent = new Intent();
			serviceintent.setClass(appContext, HomeStoreActivity.class);
			serviceintent.putExtra("type", "1");
			serviceintent.putExtra("lng", this.longitude);
			serviceintent.putExtra("lat", this.latitude);

			serviceintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(serviceintent);
		}
		return false;
	}
	@Override
	public void onLongPress(final MotionEvent event) {

	}
	@Override
	public boolean onScroll(final MotionEvent arg0, final MotionEvent arg1,
			final float arg2, final float arg3) {
		return false;
	}
	@Override
	public void onShowPress(final MotionEvent arg0) {

	}
	@Override
	public boolean onSingleTapUp(final MotionEvent arg0) {
		return false;
	}
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// The store card is clickable, so its own touch handling keeps receiving the gesture even
		// though onDown returns false. Both the click and the fling path therefore see the full
		// event stream.
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onResume() {
		// Re-enables banner taps each time the fragment becomes visible again.
		clickBlocked = false;
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// The auto-scroll scheduler exists only once banners have arrived, hence the null check.
		// The location client, by contrast, is always created in onCreateView.
		if (this.slideScheduler != null) {
			this.slideScheduler.shutdown();
		}
		this.locationClient.stop();
		super.onDestroyView();
	}

	// Built with Handler's no-argument constructor, so it is bound to the looper of the thread
	// that constructs the fragment.
	@SuppressLint("HandlerLeak")
	Handler pageHandler = new PageSwitchHandler(this);


	// Uses this fragment as the gesture listener; this constructor needs the constructing thread
	// to have a Looper.
	GestureDetector gestureDetector = new GestureDetector(this);


}
