/*
 * Shows the detail page of a store or a plan, chosen by the intent extra "Type". Types 1 and 3
 * load a StoreInfo, and type 3 also hides the bottom bar; type 2 loads a PlanInfo and shows a pay
 * area. onCreate reads the extras and wires the views. onResume makes the first network load, or,
 * when a push notification result is present, switches to plan mode using the order_id from its
 * payload. bindStoreInfo and bindPlanInfo copy a model into the views and start the picture
 * banner, whose InfoAutoScrollTask runs on a single-thread scheduled executor until onDestroy
 * shuts it down.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.PlanInfo;
import com.jalmetor.brushcustomer.model.StoreInfo;
import com.jalmetor.brushcustomer.model.StorePic;
import com.jalmetor.brushcustomer.task.CollectStoreTask;
import com.jalmetor.brushcustomer.task.PlanInfoTask;
import com.jalmetor.brushcustomer.task.StoreInfoTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.ImageSizeAware;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "HandlerLeak" })
public class HomeStoreInfoActivity extends NetBaseActivity implements
		android.view.View.OnClickListener {
	/** 轮播图片 */
	ViewPager bannerPager;
	private DisplayMetrics displayMetrics;
	Context context;
	/** 轮播容器 */
	ArrayList<StorePic> bannerList;
	// One ImageView per banner picture, in the same order as bannerList and capped at ten, so
	// index i of both lists refers to the same picture.
	List<ImageView> bannerImages;
	private int screenHeight, screenWidth;
	private RelativeLayout bannerLayout;
	// Always the ten fixed dot views indicator0 to indicator9 from the layout; only the first
	// bannerImages.size() are made visible.
	List<View> indicatorDots;
	private LinearLayout indicatorLayout;
	private StorePicturePagerAdapter bannerAdapter;
	private StorePic currentBanner;
	private ScheduledExecutorService scheduledExecutorService;
	private ImageView backButton;
	ImageView favoriteButton;
	private ImageView callButton;
	private ImageView mapButton;
	private ImageView star1, star2, star3, star4, star5;
	private TextView storeNameView, addressView, distanceView, salesView,
			commentCountView, descriptionView, tagView, priceView,
			originalPriceView;
	private RelativeLayout commentLayout, payLayout;
	int currentPage = 0;
	// 1 and 3 are store pages that use storeId, and 2 is a plan page that uses planId; onResume
	// can switch this to 2 when a notification was clicked.
	private int storeType = 1;
	private String subtitle;
	// favoriteState "1" means the store is collected; isPay "1" hides the pay button, and any
	// other value, including null, shows it.
	String storeId, favoriteState, isPay;
	private String phone, memberId;
	private String serviceType = "1";
	StoreInfo storeInfo;
	PlanInfo planInfo;
	private String distanceStr;
	private String priceStr;
	private String priceOriginalStr;
	private String planId;
	private LoadingDialog loadingDialog;
	// Set before the first load in onResume, so later resumes, e.g. after returning from another
	// screen, do not request the data again.
	boolean isRequested = false;
	private TextView payButton;
	private RelativeLayout bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_store_info);
		context = HomeStoreInfoActivity.this;
		storeInfo = new StoreInfo();
		planInfo = new PlanInfo();
		memberId = AppPreferences.getUid(context);
		bannerList = new ArrayList<StorePic>();
		if (getIntent() != null) {
			// "Type" falls back to 1 when the extra is absent; serviceType is replaced by the
			// "fuwutype" extra and becomes null when that extra is missing.
			storeType = getIntent().getIntExtra("Type", 1);
			serviceType = getIntent().getStringExtra("fuwutype");
			if (storeType == 1) {
				storeId = getIntent().getStringExtra("ID");
				distanceStr = "距离" + getIntent().getStringExtra("distance")
						+ "m";
			} else if (storeType == 2) {
				planId = getIntent().getStringExtra("ID");

				// is_pay is read only for plans; for stores isPay stays null, which counts as
				// unpaid everywhere it is tested.
				isPay = getIntent().getStringExtra("is_pay");
			} else if (storeType == 3) {
				storeId = getIntent().getStringExtra("ID");
			}
		}
		initViews();
	}

	private void initViews() {
		displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		indicatorLayout = (LinearLayout) findViewById(R.id.banner_dots_layout);
		bannerLayout = (RelativeLayout) findViewById(R.id.banner_layout);
		// The banner's height is three quarters of the screen width, e.g. a 1080 px wide screen
		// gives an 810 px tall banner.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (screenWidth * 0.75));
		bannerLayout.setLayoutParams(lp);// 设置轮播图高宽
		backButton = (ImageView) findViewById(R.id.button_left);
		backButton.setOnClickListener(this);
		favoriteButton = (ImageView) findViewById(R.id.button_favorite);
		favoriteButton.setOnClickListener(this);
		callButton = (ImageView) findViewById(R.id.button_call);
		callButton.setOnClickListener(this);
		storeNameView = (TextView) findViewById(R.id.store_name);
		addressView = (TextView) findViewById(R.id.textview_address);
		addressView.setOnClickListener(this);
		mapButton = (ImageView) findViewById(R.id.button_map);
		mapButton.setOnClickListener(this);
		distanceView = (TextView) findViewById(R.id.textview_distance);
		salesView = (TextView) findViewById(R.id.textview_sales);
		star1 = (ImageView) findViewById(R.id.imageview_star1);
		star2 = (ImageView) findViewById(R.id.imageview_star2);
		star3 = (ImageView) findViewById(R.id.imageview_star3);
		star4 = (ImageView) findViewById(R.id.imageview_star4);
		star5 = (ImageView) findViewById(R.id.imageview_star5);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
		commentLayout.setOnClickListener(this);
		commentCountView = (TextView) findViewById(R.id.textview_comment_count);
		descriptionView = (TextView) findViewById(R.id.textview_description);
		payLayout = (RelativeLayout) findViewById(R.id.pay_layout);
		tagView = (TextView) findViewById(R.id.textview_tag);
		priceView = (TextView) findViewById(R.id.textview_price);
		originalPriceView = (TextView) findViewById(R.id.textview_original_price);
		payButton = (TextView) findViewById(R.id.button_pay);
		payButton.setOnClickListener(this);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

		// Stores get the favorite button and the struck-through original price, while plans get
		// the pay area instead.
		if (storeType == 1 || storeType == 3) {
			favoriteButton.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.GONE);
			originalPriceView.setVisibility(View.VISIBLE);
		} else if (storeType == 2) {
			favoriteButton.setVisibility(View.GONE);
			payLayout.setVisibility(View.VISIBLE);
			originalPriceView.setVisibility(View.GONE);
			// The pay button is shown unless is_pay is exactly "1"; a missing extra counts as
			// unpaid.
			if (!(isPay != null && isPay.equals("1"))) {
				payButton.setVisibility(View.VISIBLE);
			} else {
				payButton.setVisibility(View.GONE);
			}
		}
		// Type 3 is laid out like type 1, but without the bottom bar.
		if (storeType == 3) {
			bottomLayout.setVisibility(View.GONE);
		}
	}

	// Fills the views from a PlanInfo. Unlike bindStoreInfo it leaves the favorite icon, subtitle
	// and original price alone, and it reads the price directly from getPrice.
	void bindPlanInfo(PlanInfo store) {
		bannerList = store.getStorePics();
		// The banner is built only when the model carries a picture list; a null list leaves any
		// earlier banner as it was.
		if (bannerList != null) {
			startBannerTimer();
		}
		if (store.getStoreName() != null) {
			storeNameView.setText(store.getStoreName());
		}
		phone = store.getTel();
		if (store.getAddr() != null) {

			addressView.setText(store.getAddr());
		}
		// The text is built even when the distance is null, but the view is only updated when it
		// is non-null.
		distanceStr = "距离" + store.getDistance() + "m";
		if (store.getDistance() != null) {

			distanceView.setText(distanceStr);
		}

		// getStar is read as half stars, and each star gets its left half at the odd threshold and
		// its right image at the next even one. For example, 7 gives star1 to star3 their right
		// image and star4 its left half, leaving star5 as the layout set it.
		if (store.getStar() != null) {
			try {
				if (Integer.valueOf(store.getStar()) >= 1)
					star1.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 2)
					star1.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 3)
					star2.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 4)
					star2.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 5)
					star3.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 6)
					star3.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 7)
					star4.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 8)
					star4.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 9)
					star5.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 10)
					star5.setImageResource(R.drawable.icon_star_yellow_right);
			} catch (Exception e) {

			}
		} else {

			// With no rating, all five stars are set to the left-half gray image.
			star1.setImageResource(R.drawable.icon_star_gray_left);
			star2.setImageResource(R.drawable.icon_star_gray_left);
			star3.setImageResource(R.drawable.icon_star_gray_left);
			star4.setImageResource(R.drawable.icon_star_gray_left);
			star5.setImageResource(R.drawable.icon_star_gray_left);
		}
		// Here only null falls back to "0人评价"; bindStoreInfo also treats an empty string as zero.
		if (store.getCommentCount() != null) {
			commentCountView.setText(store.getCommentCount() + "人评价");
		} else {
			commentCountView.setText("0人评价");
		}
		if (store.getContent() != null)
			descriptionView.setText(store.getContent());
		if (store.getTag() != null)
			tagView.setText(store.getTag());
		if (store.getPrice() != null) {
			priceStr = store.getPrice();
			priceView.setText(priceStr);
		}
		// The pay button is re-evaluated on every bind with the same rule used in initViews.
		if (isPay != null && isPay.equals("1")) {
			payButton.setVisibility(View.GONE);
		} else {
			payButton.setVisibility(View.VISIBLE);
		}
	}

	void bindStoreInfo(StoreInfo store) {
		bannerList = store.getStorePics();
		if (bannerList != null) {
			startBannerTimer();
		}
		favoriteState = store.getIsCollection();
		// Only "1" shows the selected icon; null or any other value shows the unselected one.
		if (favoriteState != null && favoriteState.equals("1")) {
			favoriteButton.setImageResource(R.drawable.ic_shoucangxz);
		} else {
			favoriteButton.setImageResource(R.drawable.ic_shoucang);
		}
		if (store.getStoreName() != null) {
			storeNameView.setText(store.getStoreName());
		}
		phone = store.getTel();
		if (store.getAddr() != null) {

			addressView.setText(store.getAddr());
		}
		distanceStr = "距离" + store.getDistance() + "m";
		if (store.getDistance() != null) {

			distanceView.setText(distanceStr);
		}
		if (subtitle != null) {
			salesView.setText(subtitle);
		}
		if (store.getStar() != null) {
			try {
				if (Integer.valueOf(store.getStar()) >= 1)
					star1.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 2)
					star1.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 3)
					star2.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 4)
					star2.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 5)
					star3.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 6)
					star3.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 7)
					star4.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 8)
					star4.setImageResource(R.drawable.icon_star_yellow_right);
				if (Integer.valueOf(store.getStar()) >= 9)
					star5.setImageResource(R.drawable.icon_star_yellow_left);
				if (Integer.valueOf(store.getStar()) >= 10)
					star5.setImageResource(R.drawable.icon_star_yellow_right);
			} catch (Exception e) {

			}
		} else {

			star1.setImageResource(R.drawable.icon_star_gray_left);
			star2.setImageResource(R.drawable.icon_star_gray_left);
			star3.setImageResource(R.drawable.icon_star_gray_left);
			star4.setImageResource(R.drawable.icon_star_gray_left);
			star5.setImageResource(R.drawable.icon_star_gray_left);
		}
		if (store.getContent() != null) {
			descriptionView.setText(store.getContent());
		}
		if (store.getCommentCount() != null
				&& store.getCommentCount().length() > 0) {
			commentCountView.setText(store.getCommentCount() + "人评价");
		} else {
			commentCountView.setText("0人评价");
		}
		// The price comes from a nested Prices to PriceItem chain, and each level is null-checked
		// before it is read.
		if (store.getPrices() != null
				&& store.getPrices().getPriceItem() != null
				&& store.getPrices().getPriceItem().getPrice() != null) {
			priceStr = store.getPrices().getPriceItem().getPrice();
			priceView.setText(priceStr);
		}
		if (store.getPrices() != null
				&& store.getPrices().getPriceItem() != null
				&& store.getPrices().getPriceItem().getOriginalPrice() != null) {
			priceOriginalStr = store.getPrices().getPriceItem()
					.getOriginalPrice();
			originalPriceView.setText(priceOriginalStr + "元/次");
			// The original price is shown with a strike-through and the suffix 元/次, next to the
			// current price.
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	// The message is set only when the dialog is created, so a later call with different text
	// keeps the old message until hideLoading clears the dialog.
	void showLoading(String text) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage(text + "...");
		}
		loadingDialog.show();
	}

	private void loadStoreInfo() {
		// The store request sends storeId, user id, then the two coordinates from AppPreferences;
		// the plan request below sends no user id.
		new StoreInfoTask(new StoreInfoCallback(this)).execute(new String[] {
				storeId, AppPreferences.getUid(context),
				AppPreferences.getLng(context), AppPreferences.getLat(context) });
	}

	private void loadPlanInfo() {
		new PlanInfoTask(new PlanInfoCallback(this)).execute(new String[] {
				planId, AppPreferences.getLng(context),
				AppPreferences.getLat(context) });
	}

	// The local state is flipped before the request is sent; the icon is not changed here, and
	// favoriteState keeps the new value whatever the request returns.
	private void toggleFavorite() {
		if (favoriteState != null && favoriteState.equals("1")) {
			favoriteState = "0";
		} else {
			favoriteState = "1";
		}
		new CollectStoreTask(new FavoriteCallback(this)).execute(new String[] {
				AppPreferences.getUid(context), storeId, favoriteState });
	}

	/***
	 * 轮播图
	 */
	private void startBannerTimer() {
		// Builds fresh image views, dots and adapter first, so the loop below fills the new views.
		prepareBanners();
		if (bannerImages != null) {
			// The loop is bounded by bannerImages, which holds at most ten views, so pictures past
			// the tenth are never loaded.
			for (int i = 0; i < bannerImages.size(); i++) {
				currentBanner = bannerList.get(i);
				bannerImages.get(i).setScaleType(ScaleType.CENTER_CROP);
				// Images are requested at screen width by two fifths of screen height in integer
				// arithmetic, e.g. 1920 / 5 * 2 = 768 px.
				displayImageExact(new ImageSizeAware(bannerImages.get(i),
						screenWidth, screenHeight / 5 * 2), currentBanner
						.getPicUrl());
			}
		}
		// Shutting down the previous executor keeps a rebind, such as the reload after payment,
		// from running two scroll timers at once.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first run comes after 1 second, then every 4 seconds, on the executor's own thread
		// rather than the UI thread.
		scheduledExecutorService.scheduleAtFixedRate(new InfoAutoScrollTask(
				this), 1, 4, TimeUnit.SECONDS);
		bannerAdapter.notifyDataSetChanged();
	}

	private void prepareBanners() {
		if (bannerList != null) {
			createBannerViews();
			setupBannerAdapter();
		}
	}

	private void createBannerViews() {
		bannerImages = new ArrayList<ImageView>();
		// The cap of ten matches the ten indicator dots added below.
		for (int i = 0; i < bannerList.size() && i < 10; i++) {
			ImageView cimv = new ImageView(context);
			cimv.setScaleType(ScaleType.CENTER_CROP);
			bannerImages.add(cimv);
		}
		indicatorDots = new ArrayList<View>();
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator0));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator1));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator2));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator3));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator4));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator5));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator6));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator7));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator8));
		indicatorDots.add(indicatorLayout.findViewById(R.id.indicator9));
		// Dots past the number of pictures keep the visibility set in the layout; the null check
		// skips an id the layout does not contain.
		for (int i = 0; i < bannerImages.size(); i++) {
			if (indicatorDots.get(i) != null)
				indicatorDots.get(i).setVisibility(View.VISIBLE);
		}
		bannerPager = (ViewPager) bannerLayout
				.findViewById(R.id.viewpager_banner);
	}

	private void setupBannerAdapter() {
		// A new adapter and page listener are attached on every bind, replacing the previous ones
		// on the same ViewPager.
		bannerAdapter = new StorePicturePagerAdapter(this);
		bannerAdapter.notifyDataSetChanged();
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new InfoPageChangeListener(this));
	}

	// Created when the activity object is constructed, before onCreate runs.
	Handler handler = new ScrollHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
			finish();
			break;
		case R.id.button_favorite:
			// A user who is not logged in is sent to LoginActivity with CurrentItem 5 instead of
			// toggling the favorite.
			if (!AppPreferences.getLoggedIn(context)) {
				Intent intent = new Intent();
				intent.putExtra("CurrentItem", 5);
				intent.setClass(context, LoginActivity.class);
				startActivity(intent);
			} else {
				toggleFavorite();
			}
			break;
		case R.id.button_pay:
			// Plans open NeedsPayActivity with request code 100, which onActivityResult handles;
			// stores open PayActivity, with storeType passed as an int extra.
			if (storeType == 2) {
				Intent intent = new Intent();
				intent.setClass(context, NeedsPayActivity.class);
				intent.putExtra("priceStr", priceStr);
				intent.putExtra("store_id", storeId);
				intent.putExtra("type", serviceType);
				intent.putExtra("storeName", planInfo.getStoreName());
				intent.putExtra("planId", planId);
				startActivityForResult(intent, 100);

			} else {

				Intent intent = new Intent();
				intent.setClass(context, PayActivity.class);
				intent.putExtra("type", storeType);
				intent.putExtra("store_id", storeId);
				intent.putExtra("planId", planId);
				startActivity(intent);
			}
			break;
		case R.id.button_call:
			if (phone != null && phone.length() > 0) {
				// ACTION_CALL dials directly rather than opening the dialer, and Android requires
				// the CALL_PHONE permission for it.
				Intent it = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + phone));
				startActivity(it);
			} else {
				AppPreferences.showMessage(context, "暂时没有商家电话信息");
			}
			break;
		case R.id.textview_address:
		case R.id.button_map:
			try {
				// Coordinates come from the storeInfo field. If no app can handle the geo URI, the
				// exception is caught and the message depends on whether both coordinates are
				// non-null.
				Uri mUri = Uri.parse("geo:" + storeInfo.getLat() + ","
						+ storeInfo.getLng());
				Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
				startActivity(mIntent); // 启动调用
			} catch (Exception e) {
				if (storeInfo.getLat() != null && storeInfo.getLng() != null) {
					AppPreferences.showMessage(context, "暂时没有发现本地地图或本地地图不可用");
				} else {
					AppPreferences.showMessage(context, "暂时没有商家地址坐标信息");
				}
			}
			break;

		case R.id.comment_layout:
			Intent intent = new Intent();
			intent.setClass(context, HomeStoreInfoCommentActivity.class);
			intent.putExtra("Type", storeType);
			intent.putExtra("store_id", storeId);
			intent.putExtra("priceStr", priceStr);
			intent.putExtra("priceOriginalStr", priceOriginalStr);
			intent.putExtra("fuwutype", serviceType);
			intent.putExtra("planId", planId);
			// The store name comes from the plan model for type 2 and from the store model
			// otherwise.
			if (storeType == 2) {
				intent.putExtra("storeName", planInfo.getStoreName());
			} else {
				intent.putExtra("storeName", storeInfo.getStoreName());
			}
			intent.putExtra("is_pay", isPay);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any result for request 100 hides the pay button and reloads the plan, whatever the
		// result code is.
		case 100:
			payButton.setVisibility(View.GONE);
			loadPlanInfo();
			break;
		default:
			break;
		}
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference makes the next showLoading create a new dialog with its own
			// message.
			loadingDialog = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// After this, getIntent returns the newest intent, but the extras are not read again,
		// because onCreate did that only once.
		setIntent(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 推送点击统计
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {

			String custom = click.getCustomContent();
			if (custom != null && custom.length() != 0) {
				try {
					JSONObject o = new JSONObject(custom);
					// getString throws JSONException when order_id is absent, so nothing after it
					// runs and the screen keeps its previous mode.
					planId = o.getString("order_id");
					storeType = 2;
					favoriteButton.setVisibility(View.GONE);
					payLayout.setVisibility(View.VISIBLE);
					originalPriceView.setVisibility(View.GONE);
					payButton.setVisibility(View.GONE);
					loadPlanInfo();
					// The unread count drops by one but never below zero, e.g. 3 becomes 2 and 0
					// stays 0.
					if (AppPreferences.getNeedsCount(context) - 1 >= 0) {
						AppPreferences.setNeedsCount(context,
								AppPreferences.getNeedsCount(context) - 1);
					} else {
						AppPreferences.setNeedsCount(context, 0);
					}
					Intent intent = new Intent();
					intent.setAction("MESSAGE");
					sendBroadcast(intent);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

		} else {
			// Without a notification result, the data loads only once, guarded by isRequested; the
			// notification branch above reloads the plan whenever a click result is present.
			if (storeType == 1 || storeType == 3) {
				if (!isRequested) {
					isRequested = true;
					loadStoreInfo();
				}
			} else if (storeType == 2) {
				if (!isRequested) {
					isRequested = true;
					loadPlanInfo();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with XGPushManager.onActivityStarted in onResume.
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the banner timer, so InfoAutoScrollTask no longer runs after the activity is
		// destroyed.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}
}
