/*
 * Shows the customer's orders in a pull-to-refresh list with three status tabs, fetching pages
 * through OrderListTask with the uid, status code and page number. Creating the view builds the
 * list and at once requests page 1. OrderListRefreshCallback then replaces the list contents, and
 * OrderListMoreCallback appends later pages; both read this fragment's package-visible fields and
 * the static adapter. A tab click empties the list, switches the status code and reloads it. A
 * receiver registered on the context reloads page 1 whenever a "TAG_BROADCAST" intent arrives, as
 * sent after a payment or a published comment.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.OrderListAdapter;
import com.jalmetor.brushcustomer.model.OrderListItem;
import com.jalmetor.brushcustomer.task.OrderListTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.LoadingDialog;
import com.jalmetor.brushcustomer.view.PullDownListener;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class OrderListFragment extends ImageLoadingFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullDownListener {
	/**
	 * Context passed in the constructor, used for dialogs, task arguments, adapters and
	 * registering the receiver.
	 */
	Context context ;
	
	private View rootView ;
	
	/**
	 * Status code sent with every request; "0", "1" and "201" select tabs 0, 1 and 2 in
	 * updateTabs.
	 */
	private String orderStatus = "0" ;

	private LoadingDialog loadingDialog;
	
	/**
	 * Single list created in onCreateView and shared with every adapter built here and in the
	 * refresh callback; the callbacks clear and refill it in place rather than replacing it.
	 */
	ArrayList<OrderListItem> orderList ;
	
	private RelativeLayout tab0Layout ;
	private TextView tab0Text ;
	private ImageView tab0Icon ;
	private RelativeLayout tab1Layout ;
	private TextView tab1Text ;
	private ImageView tab1Icon ;
	private RelativeLayout tab2Layout ;
	private TextView tab2Text ;
	private ImageView tab2Icon  ;
	
	PullDownView pullDownView ;
	
	ListView listView ;
	/**
	 * Page requested last; refreshOrders resets it to 1, and loadMore increments it before each
	 * request.
	 */
	private int pageNumber ;
	
	/**
	 * Static, so one adapter is shared by all instances and is reached by the callbacks as
	 * OrderListFragment.adapter; OrderListRefreshCallback may replace it.
	 */
	public static OrderListAdapter adapter ;
	ImageView loadingImage ;
	AnimationDrawable loadingAnimation ;
	
	public OrderListFragment(Context context, int something){
		this.context = context ;
	}
	
	/**
	 * Creates the dialog only when none exists, so its message is set once per dialog;
	 * dismissLoading nulls the field so the next call builds a new dialog with the new text.
	 */
	private void showLoading(String msg){
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(context);
			loadingDialog.setMessage(msg + "...");
		}

		loadingDialog.show();
	}
	
	// The first load shows no error message on failure
	boolean firstLoad = true ;
	/**
	 * Looks up the three tab views and registers this fragment as their click listener, then sets
	 * up the list; rootView must already be inflated.
	 */
	private void initTabs(){
		tab0Layout = (RelativeLayout) rootView.findViewById(R.id.frag_order_list_tabs_layout_0) ;
		tab0Layout.setOnClickListener(this) ;
		tab0Text = (TextView)rootView.findViewById(R.id.frag_order_list_tabs_layout_0_text);
		tab0Icon = (ImageView)rootView.findViewById(R.id.frag_order_list_tabs_layout_0_image) ;
		tab1Layout = (RelativeLayout) rootView.findViewById(R.id.frag_order_list_tabs_layout_1) ;
		tab1Layout.setOnClickListener(this) ;
		tab1Text = (TextView)rootView.findViewById(R.id.frag_order_list_tabs_layout_1_text) ;
		tab1Icon = (ImageView)rootView.findViewById(R.id.frag_order_list_tabs_layout_1_image) ;
		tab2Layout = (RelativeLayout) rootView.findViewById(R.id.frag_order_list_tabs_layout_2) ;
		tab2Layout.setOnClickListener(this) ;
		tab2Text = (TextView)rootView.findViewById(R.id.frag_order_list_tabs_layout_2_text) ;
		tab2Icon = (ImageView)rootView.findViewById(R.id.frag_order_list_tabs_layout_2_image) ;
		
		initList() ;
	}
	
	/**
	 * Animation wrapper around the adapter; the ListView is given this wrapper, and it is rebuilt
	 * whenever the adapter is.
	 */
	com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter adapterWrapper ;
	private void initList(){
		loadingImage = (ImageView)rootView.findViewById(R.id.frag_order_list_loading_image) ;
		
		// The frame animation plays until a refresh callback stops it, hides this image and makes
		// the list visible; the list stays GONE until then.
		loadingImage.setBackgroundResource(R.drawable.loading_animation) ;
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground() ;
		loadingAnimation.start() ;
		
		pullDownView = (PullDownView)rootView.findViewById(R.id.list_order_chat_listview) ;
		pullDownView.setVisibility(View.GONE);
		
		pullDownView.stopOverScroll() ;
		pullDownView.setOnPullDownListener(this) ;
		listView = pullDownView.getListView() ;
		listView.setSelector(R.color.transparent) ;
		listView.setDivider(getResources().getDrawable(R.color.mine_line_color)) ;
		listView.setDividerHeight(0) ;
		listView.setVerticalScrollBarEnabled(false) ;
		listView.setOnItemClickListener(this) ;
		
		// orderList must already exist here, which is why onCreateView creates it before calling
		// initTabs.
		adapter = new OrderListAdapter(context, orderList) ;
		adapterWrapper = new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(adapter);
		adapterWrapper.setAbsListView(listView);
		listView.setAdapter(adapterWrapper);
		
		// Load more starts enabled with the footer shown; the callbacks switch it off when a page
		// comes back with fewer than 20 items.
		pullDownView.setLoadMoreState(true,1);
		pullDownView.showFooter() ;
		pullDownView.enableOverScroll() ;
	}
	
	/**
	 * Highlights the tab matching orderStatus and resets the other two; a status other than "0",
	 * "1" or "201" leaves the tabs as they are.
	 */
	private void updateTabs(){
		if (orderStatus != null) {
			if (orderStatus.equals("0")) {
				tab0Text.setTextColor(getResources().getColor(R.color.color3));
				tab0Icon.setImageResource(R.drawable.order_tab_selected);
				tab1Text.setTextColor(getResources().getColor(R.color.color4));
				tab1Icon.setImageResource(R.drawable.order_tab_normal);
				tab2Text.setTextColor(getResources().getColor(R.color.color4));
				tab2Icon.setImageResource(R.drawable.order_tab_normal);
			} else if (orderStatus.equals("1")) {
				tab0Text.setTextColor(getResources().getColor(R.color.color4));
				tab0Icon.setImageResource(R.drawable.order_tab_normal);
				tab1Text.setTextColor(getResources().getColor(R.color.color3));
				tab1Icon.setImageResource(R.drawable.order_tab_selected);
				tab2Text.setTextColor(getResources().getColor(R.color.color4));
				tab2Icon.setImageResource(R.drawable.order_tab_normal);
			} else if (orderStatus.equals("201")) {
				tab0Text.setTextColor(getResources().getColor(R.color.color4));
				tab0Icon.setImageResource(R.drawable.order_tab_normal);
				tab1Text.setTextColor(getResources().getColor(R.color.color4));
				tab1Icon.setImageResource(R.drawable.order_tab_normal);
				tab2Text.setTextColor(getResources().getColor(R.color.color3));
				tab2Icon.setImageResource(R.drawable.order_tab_selected);
			}
		}
	}
	
	/**
	 * Example: after a refresh pageNumber is 1, so the first load more requests page "2" with the
	 * same uid and status.
	 */
	private void loadMore(){
		pageNumber += 1 ;
		new OrderListTask(new OrderListMoreCallback(this)).execute(AppPreferences.getUid(context), orderStatus, String.valueOf(pageNumber)) ;
	}
	
	final void dismissLoading(){
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public void onRefresh() {
		refreshOrders() ;
	}

	@Override
	public void onLoadMore() {
		loadMore() ;
	}
	
	/**
	 * Always restarts at page 1; it runs on pull-down, tab switch, view creation and the refresh
	 * broadcast.
	 */
	public void refreshOrders(){
			pageNumber = 1 ;
			new OrderListTask(new OrderListRefreshCallback(this)).execute(AppPreferences.getUid(context), orderStatus, String.valueOf(pageNumber)) ;
	}
	
	/**
	 * Builds a new adapter and wrapper over the same orderList and attaches them, but only when
	 * the adapter, the list and the ListView all exist.
	 */
	public void refreshAdapter(){
		if (adapter != null && orderList != null && listView != null) {
			adapter = new OrderListAdapter(context, orderList ) ;
			adapterWrapper = new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(adapter);
			adapterWrapper.setAbsListView(listView);
			listView.setAdapter(adapterWrapper);
			adapter.notifyDataSetChanged() ;
		}
	}
	
	private BroadcastReceiver orderReceiver = new OrderRefreshReceiver(this) ;
	
	/**
	 * Registered on the constructor's context, so unregisterReceiver must use that same context,
	 * as it does.
	 */
	public void registerReceiver(){
		IntentFilter  actionFilter = new IntentFilter() ;
		actionFilter.addAction("TAG_BROADCAST") ;
		context.registerReceiver(orderReceiver, actionFilter) ;
	}
	
	public void unregisterReceiver(){
		context.unregisterReceiver(orderReceiver) ;
	}
	
	@Override
	public void onClick(View v) {
		// Each tab clears the rows and notifies the adapter at once, so the previous tab's orders
		// vanish before the new request returns; the refresh callback closes the dialog.
		switch (v.getId()) {
		case R.id.frag_order_list_tabs_layout_0:
			orderList.clear() ;
			adapter.notifyDataSetChanged() ;
			orderStatus = "0" ;
			updateTabs() ;
			showLoading("正在加载数据") ;
			refreshOrders() ;
			break ;
		case R.id.frag_order_list_tabs_layout_1:
			orderList.clear() ;
			adapter.notifyDataSetChanged() ;
			orderStatus = "1" ;
			updateTabs() ;
			showLoading("正在加载数据") ;
			refreshOrders() ;
			break ;
		case R.id.frag_order_list_tabs_layout_2:
			orderList.clear() ;
			adapter.notifyDataSetChanged() ;
			orderStatus = "201" ;
			showLoading("正在加载数据") ;
			updateTabs() ;
			refreshOrders() ;
			break ;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The list is created before initTabs because initList hands it to the adapter; the
		// receiver is registered after the first request has started.
		rootView = inflater.inflate(R.layout.frag_order_list_layout, container, false) ;
		orderList = new ArrayList<OrderListItem>() ;
		initTabs() ;
		refreshOrders() ;
		registerReceiver() ;
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registration made in onCreateView.
		unregisterReceiver() ;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the details screen for the tapped order, passing its id as "orderId".
		Intent intent = new Intent() ;
		intent.setClass(context, OrderInfoActivity.class) ;
		// the list has a header row, so positions start at 1
		intent.putExtra("orderId", orderList.get(position - 1).getOrderId()) ;
		startActivity(intent) ;
	}
}
