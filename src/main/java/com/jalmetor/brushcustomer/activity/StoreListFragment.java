/*
 * Shows a paged, sortable list of stores with a search box and four sort tabs, and opens a store's
 * detail screen when a row is tapped. onCreateView inflates the layout, wires the views and calls
 * loadFirstPage, which resets page to 1 and runs a StoreSearchTask with StoreListLoadCallback.
 * Pull-to-load-more goes through loadNextPage and StoreListMoreCallback instead. Both callbacks
 * write into the shared stores list and adapter and drive pullDownView, loadingImage and the
 * loading dialog, which is why those members are package-visible. A tab click, or Enter/Search
 * with text in the box, starts a fresh first-page load.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.BrushItemAdapter;
import com.jalmetor.brushcustomer.model.StoreItem;
import com.jalmetor.brushcustomer.task.StoreSearchTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

/**
 * Lint's fragment-constructor check is suppressed because the class is built through the
 * two-argument constructor below rather than a no-argument one.
 */
@SuppressLint("ValidFragment")
public class StoreListFragment extends Fragment implements View.OnClickListener,
		View.OnKeyListener, AdapterView.OnItemClickListener, PullDownListener {

	private View rootView;
	private EditText searchEdit;
	private RelativeLayout priceTab, salesTab, defaultTab, distanceTab;
	private TextView priceText, salesText, defaultText, distanceText;
	private ImageView priceIcon, salesIcon, defaultIcon, distanceIcon;
	private ListView listView;
	PullDownView pullDownView;
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	private LoadingDialog loadingDialog;
	BrushItemAdapter adapter;
	/**
	 * Backing list shared with the adapter: first-page callbacks replace its contents, next-page
	 * callbacks append to it, and onItemClick reads from it.
	 */
	ArrayList<StoreItem> stores;

	/**
	 * Filled by loadFirstPage from AppPreferences.getLng and getLat and sent as the first two task
	 * arguments; loadNextPage reuses the last values.
	 */
	private String userId, token;
	/**
	 * 1-based page number, reset to 1 by loadFirstPage and incremented before each next-page
	 * request.
	 */
	private int page;
	/**
	 * Taken from the search box on every first-page load and reused unchanged by loadNextPage, so
	 * later pages keep the same filter.
	 */
	private String keyword;//记录关键字
	/**
	 * sortType starts at zn, which updateTabs maps to the store_list_recommand tab; each tab sets
	 * one of jg, xy, zn or jl, and category is always sent as 1.
	 */
	private String sortType = "zn", category = "1";

	Context context;
	private SharedPreferences prefs;



	/**
	 * Only stores the context and keyword; no views exist yet, so initViews copies the keyword
	 * into the search box later.
	 */
	public StoreListFragment(Context context, String keyword) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		this.keyword = keyword;

	}

	/**
	 * The message is applied only when a new dialog is created; dismissLoading nulls the field so
	 * the next call builds a fresh one, but a second call before dismissal keeps the first
	 * message.
	 */
	private void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this.context);
			loadingDialog.setMessage(msg + "...");
		}
		loadingDialog.show();
	}

	private void initViews() {
		searchEdit = ((EditText) rootView.findViewById(R.id.store_list_keyword));
		searchEdit.setOnKeyListener(this);
		priceTab = ((RelativeLayout) rootView
				.findViewById(R.id.store_list_price));
		priceTab.setOnClickListener(this);
		salesTab = ((RelativeLayout) rootView
				.findViewById(R.id.store_list_sales));
		salesTab.setOnClickListener(this);
		defaultTab = ((RelativeLayout) rootView
				.findViewById(R.id.store_list_recommand));
		defaultTab.setOnClickListener(this);
		distanceTab = ((RelativeLayout) rootView
				.findViewById(R.id.store_list_distance));
		distanceTab.setOnClickListener(this);
		priceText = ((TextView) rootView
				.findViewById(R.id.store_list_price_text));
		salesText = ((TextView) rootView
				.findViewById(R.id.store_list_sales_text));
		defaultText = ((TextView) rootView
				.findViewById(R.id.store_list_recommand_text));
		distanceText = ((TextView) rootView
				.findViewById(R.id.store_list_distance_text));
		priceIcon = ((ImageView) rootView
				.findViewById(R.id.store_list_price_image));
		salesIcon = ((ImageView) rootView
				.findViewById(R.id.store_list_sales_image));
		defaultIcon = ((ImageView) rootView
				.findViewById(R.id.store_list_recommand_image));
		distanceIcon = ((ImageView) rootView
				.findViewById(R.id.store_list_distance_image));
		// loadFirstPage reads this box, not the keyword field, so the first search uses whatever
		// text is placed here.
		if(null != keyword) {
			searchEdit.setText(keyword);
		}
		initListView();
	}

	private void initListView() {
		loadingImage = ((ImageView) rootView
				.findViewById(R.id.store_list_loading_image));
		// The spinner runs until a first-page callback stops it and hides the image; the list
		// stays GONE until then.
		loadingImage.setBackgroundResource(R.anim.brush_loading_pink);
		loadingAnimation = ((AnimationDrawable) loadingImage.getBackground());
		loadingAnimation.start();

		pullDownView = ((PullDownView) rootView
				.findViewById(R.id.store_list_pulldown_view));
		pullDownView.stopOverScroll();
		pullDownView.setOnPullDownListener(this);
		pullDownView.setVisibility(View.GONE);
		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		// stores must already exist here; onCreateView creates it before calling initViews, and
		// the adapter keeps reading that same list instance.
		adapter = new BrushItemAdapter(context, stores);
		listView.setAdapter(adapter);

		// Load-more starts enabled; the first-page callback turns it off again when fewer than 20
		// results come back.
		pullDownView.setLoadMoreState(true, 1);
		pullDownView.showFooter();
		pullDownView.enableOverScroll();
	}

	private void loadFirstPage() {
		userId = AppPreferences.getLng(context);
		token = AppPreferences.getLat(context);
		page = 1;
		// The box text decides the query, so tab clicks that empty the box also drop the filter.
		keyword = searchEdit.getEditableText().toString();
		new StoreSearchTask(new StoreListLoadCallback(this)).execute(userId, token,
				sortType, keyword, category, String.valueOf(page));
	}

	/**
	 * Relies on userId, token and keyword from the last loadFirstPage; e.g. after page 1 loads,
	 * the first load-more requests page 2 with the same sortType and keyword.
	 */
	private void loadNextPage() {
		page++;
		new StoreSearchTask(new StoreListMoreCallback(this)).execute(userId, token,
				sortType, keyword, category, String.valueOf(page));
	}

	/**
	 * Highlights the active tab in blue with the red up icon and resets the other three to
	 * detail_black with the black icon; a null or unknown sortType leaves all tabs unchanged.
	 */
	private void updateTabs() {
		if (sortType != null) {
			if (sortType.equals("jg")) {
				priceText.setTextColor(getResources().getColor(R.color.blue));
				salesText.setTextColor(getResources()
						.getColor(R.color.detail_black));
				defaultText.setTextColor(getResources().getColor(
						R.color.detail_black));
				distanceText.setTextColor(getResources().getColor(
						R.color.detail_black));
				priceIcon.setImageResource(R.drawable.store_list_red_up_icon);
				salesIcon.setImageResource(R.drawable.store_list_black_up_icon);
				defaultIcon
						.setImageResource(R.drawable.store_list_black_up_icon);
				distanceIcon
						.setImageResource(R.drawable.store_list_black_up_icon);
			} else if (sortType.equals("xy")) {
				priceText.setTextColor(getResources().getColor(
						R.color.detail_black));
				salesText.setTextColor(getResources().getColor(R.color.blue));
				defaultText.setTextColor(getResources().getColor(
						R.color.detail_black));
				distanceText.setTextColor(getResources().getColor(
						R.color.detail_black));
				priceIcon.setImageResource(R.drawable.store_list_black_up_icon);
				salesIcon.setImageResource(R.drawable.store_list_red_up_icon);
				defaultIcon
						.setImageResource(R.drawable.store_list_black_up_icon);
				distanceIcon
						.setImageResource(R.drawable.store_list_black_up_icon);
			} else if (sortType.equals("zn")) {
				priceText.setTextColor(getResources().getColor(
						R.color.detail_black));
				salesText.setTextColor(getResources().getColor(
						R.color.detail_black));
				defaultText.setTextColor(getResources().getColor(R.color.blue));
				distanceText.setTextColor(getResources().getColor(
						R.color.detail_black));
				priceIcon.setImageResource(R.drawable.store_list_black_up_icon);
				salesIcon.setImageResource(R.drawable.store_list_black_up_icon);
				defaultIcon.setImageResource(R.drawable.store_list_red_up_icon);
				distanceIcon
						.setImageResource(R.drawable.store_list_black_up_icon);
			} else if (sortType.equals("jl")) {
				priceText.setTextColor(getResources().getColor(
						R.color.detail_black));
				salesText.setTextColor(getResources().getColor(
						R.color.detail_black));
				defaultText.setTextColor(getResources().getColor(
						R.color.detail_black));
				distanceText.setTextColor(getResources().getColor(R.color.blue));
				priceIcon.setImageResource(R.drawable.store_list_black_up_icon);
				salesIcon.setImageResource(R.drawable.store_list_black_up_icon);
				defaultIcon
						.setImageResource(R.drawable.store_list_black_up_icon);
				distanceIcon
						.setImageResource(R.drawable.store_list_red_up_icon);
			}
		}

	}

	/**
	 * Package-visible so StoreListLoadCallback can close the dialog; nulling the field lets the
	 * next showLoading create one with a new message.
	 */
	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Pull-down refresh reloads from page 1 with the current box text.
	 */
	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	@Override
	public void onClick(View v) {
		// Every tab click clears the search box and keyword, but only a tab other than the active
		// one changes sortType, shows the dialog and reloads; re-clicking the active tab just
		// empties the box without a request.
		switch (v.getId()) {
		case R.id.store_list_price:
			keyword = "";
			searchEdit.setText("");
			if (sortType == null || !sortType.equals("jg")) {
				sortType = "jg";
				updateTabs();
				// The dialog is shown only for tab changes; the load from onCreateView relies on
				// the spinner image instead.
				showLoading("正在加载数据");
				loadFirstPage();
			}
			break;
		case R.id.store_list_sales:
			keyword = "";
			searchEdit.setText("");
			if (sortType == null || !sortType.equals("xy")) {
				sortType = "xy";
				updateTabs();
				showLoading("正在加载数据");
				loadFirstPage();
			}
			break;
		case R.id.store_list_recommand:
			keyword = "";
			searchEdit.setText("");
			if (sortType == null || !sortType.equals("zn")) {
				sortType = "zn";
				updateTabs();
				showLoading("正在加载数据");
				loadFirstPage();
			}
			break;
		case R.id.store_list_distance:
			keyword = "";
			searchEdit.setText("");
			if (sortType == null || !sortType.equals("jl")) {
				sortType = "jl";
				updateTabs();
				showLoading("正在加载数据");
				loadFirstPage();
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.home_store_list, container, false);
		// Created before initViews because initListView hands this list to the adapter.
		stores = new ArrayList<StoreItem>();
		initViews();
		loadFirstPage();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(context, HomeStoreInfoActivity.class);
		intent.putExtra("Type", 1);
		// Rows are offset by one from stores: position 1 reads stores.get(0).
		intent.putExtra("ID", stores.get(position - 1).getId());
		intent.putExtra("distance",stores.get(position - 1).getDistance());
		// Type is always 1 here; the current sortType travels with the store's ID and distance.
		intent.putExtra("sort", sortType);
		startActivity(intent);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down half of Enter or Search is handled, so one press sends at most one
		// request.
		if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
			AppPreferences.hideKeyboard(context);
			keyword = searchEdit.getEditableText().toString();
			// An empty box shows a toast and sends nothing, so the list keeps its previous rows.
			if( null == keyword || keyword.length() <= 0){
				AppPreferences.showToast(context, "请输入搜索关键词");
			}else{
				loadFirstPage();
			}
			
		}
		// Returning false leaves the key event unconsumed, so the EditText still receives it.
		return false;
	}

}
