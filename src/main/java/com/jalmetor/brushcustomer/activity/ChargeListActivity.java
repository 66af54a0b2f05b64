/*
 * Lists recharge options taken from the static ChargeFragment.rechargeData and returns the tapped
 * one to the caller. onCreate sets records before initViews, because initList builds the
 * RechargeItemAdapter from records. Tapping a row puts the item's getSsb value as leftStr and its
 * getPrice value as rightStr into the result intent. It then sets result code 101 and closes.
 */
package com.jalmetor.brushcustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.adapter.RechargeItemAdapter;
import com.jalmetor.brushcustomer.model.RechargeItem;
import com.jalmetor.brushcustomer.view.HeadBar;
import com.jalmetor.brushcustomer.view.PullDownView;

import java.util.ArrayList;

public class ChargeListActivity extends NetBaseActivity implements OnItemClickListener {
	
	/**自定义的标题栏**/
	private HeadBar headBar;
	
	/**选择列表**/
	private PullDownView pullDownView;
	
	/**下拉刷新列表**/
	private ListView listView;
	
	/**当前界面的上下文对象**/
	private Context context;
	
	/**当前下拉刷新列表的数据集合**/
	private ArrayList<RechargeItem> records;
	
	/**当前下拉刷新列表的适配器**/
	private RechargeItemAdapter adapter;
	
	/**
	 * 初始化各控件
	 */
	private void initViews() {
		headBar = (HeadBar) findViewById(R.id.charge_list_headbar);
		ImageView backButton=(ImageView)findViewById(R.id.back_btn);
		backButton.setOnClickListener(new ChargeListCloseListener(this));
		
		initList();

	}
	
	/**
	 * 初始化下拉刷新列表数据
	 */
	private void initList(){
		pullDownView = (PullDownView) findViewById(R.id.select_charge_pdv);
		listView = pullDownView.getListView();

		// A transparent selector and divider with zero height remove the list's own highlight and
		// row separators.
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		
		adapter=new RechargeItemAdapter(context, records);
		listView.setAdapter(adapter);
		pullDownView.setLoadMoreState(true, 1);
		pullDownView.hideFooter();
		pullDownView.disableOverScroll();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_list);
		context=this;
		// Starts as an empty list, so the adapter still gets a list when rechargeData is null;
		// otherwise it is replaced by whatever getRecharges returns.
		records=new ArrayList<RechargeItem>();
		if(ChargeFragment.rechargeData!=null){
			records= ChargeFragment.rechargeData.getRecharges();
		}
		initViews();

	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view,
			int position, long id) {

		Intent intent = new Intent();
		// the list has a header row, so positions start at 1
		if (records.get(position - 1) != null ) {
			// Position 1 maps to records index 0, position 2 to index 1, and so on.
			intent.putExtra("leftStr", records.get(position - 1).getSsb());
			intent.putExtra("rightStr", records.get(position - 1).getPrice());
		}
		// The result is set even for a null entry, in which case the caller receives code 101 with
		// no leftStr or rightStr.
		setResult(101, intent);
		finish();
		
	}
	

}
